/*
 * After the configured delay, dims the activity window to 0.05 brightness. It stores the prior
 * brightness and sets brightnessOverridden on the shared controller. If there is no activity or
 * window, it returns quietly and changes nothing.
 */
package app.core

import com.renmedor.android.data.model.PowerManagementSettings
import kotlinx.coroutines.delay

internal class ScreenDimCoroutine(
    private val powerSettings: PowerManagementSettings,
    private val screenState: ScreenBrightnessController
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Converts seconds to milliseconds; for example, 30 becomes 30000.
        delay(powerSettings.screenDimDelaySeconds * 1000L)
        val activity = screenState.activity ?: return
        val window = activity.window ?: return
        val layoutParams = window.attributes
        screenState.originalBrightness = layoutParams.screenBrightness
        layoutParams.screenBrightness = 0.05f
        window.attributes = layoutParams
        screenState.brightnessOverridden = true
    }
}
