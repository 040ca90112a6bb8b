/*
 * Returns a callback that, for each device id passed in, launches a coroutine in the given scope
 * to remove that device.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun deviceIdHandler2(
    scope: CoroutineScope,
    settingsViewModel: SettingsViewModel
): (String) -> Unit {
    return { deviceId ->
        scope.launch { settingsViewModel.removeDeviceWithLogging(deviceId) }
    }
}
