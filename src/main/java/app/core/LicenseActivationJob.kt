/*
 * Activates a license key through the settings view model and logs the exception message if the
 * returned result failed.
 */
package app.core

import android.util.Log
import com.renmedor.android.viewmodel.SettingsViewModel

suspend fun licenseActivationJob(settingsViewModel: SettingsViewModel, licenseKey: String) {
    val result = settingsViewModel.activateLicense(licenseKey)
    result.exceptionOrNull()?.let { exception ->
        Log.e("Navigation", "License activation failed: ${exception.message}")
    }
}
