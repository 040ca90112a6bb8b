/*
 * Removes a device via the view model and logs a failure instead of rethrowing it.
 */
package app.core

import android.util.Log
import com.renmedor.android.viewmodel.SettingsViewModel

suspend fun SettingsViewModel.removeDeviceWithLogging(deviceId: String) {
    val error = this.removeDevice(deviceId).exceptionOrNull()
    if (error != null) {
        Log.e("Navigation", "Device removal failed: ${error.message}")
    }
}
