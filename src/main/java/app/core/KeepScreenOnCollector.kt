/*
 * Reads the current power-management settings once and sets the keep-screen-on flag on the
 * activity window. It does nothing if there is no window.
 */
package app.core

import android.view.WindowManager
import kotlinx.coroutines.flow.first

class KeepScreenOnCollector(private val controller: ScreenBrightnessController) {
    suspend operator fun invoke() {
        // first() takes only the current value, so later settings changes are not followed here.
        val powerSettings = controller.settingsRepository.settingsFlow.first().powerManagement
        val window = controller.activity?.window ?: return
        if (powerSettings.keepScreenOnInForeground) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else {
            // Both branches add the flag. Only this branch also calls applyPowerSettings.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            controller.applyPowerSettings()
        }
    }
}
