/*
 * Reads the current settings once and applies power settings only when keeping the screen on in
 * foreground is off.
 */
package app.core

import kotlinx.coroutines.flow.first

class ForegroundScreenCheck(private val host: ScreenBrightnessController) {

    suspend fun run() {
        val settings = host.settingsRepository.settingsFlow.first()
        if (!settings.powerManagement.keepScreenOnInForeground) {
            host.applyPowerSettings()
        }
    }
}
