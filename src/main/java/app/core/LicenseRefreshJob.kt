/*
 * Refreshes the license through the settings view model; a failure is only logged with its
 * message, never rethrown.
 */
package app.core

import android.util.Log
import com.renmedor.android.viewmodel.SettingsViewModel

class LicenseRefreshJob(
    private val viewModel: SettingsViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.refreshLicense().onFailure { error ->
            Log.e("Navigation", "License refresh failed: ${error.message}")
        }
    }
}
