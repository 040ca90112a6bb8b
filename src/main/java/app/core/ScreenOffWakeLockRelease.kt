package app.core

import android.view.WindowManager
import com.renmedor.android.data.model.PowerManagementSettings
import kotlinx.coroutines.delay

/**
 * Waits for the configured screen-off delay, then clears FLAG_KEEP_SCREEN_ON
 * on the current activity's window.
 */
class ScreenOffWakeLockRelease(
    private val settings: PowerManagementSettings,
    internal val activityHolder: ScreenBrightnessController,
) {
    suspend fun invoke() {
        // Converts seconds to milliseconds, for example 30 → 30000. The Long literal keeps the
        // product from overflowing Int.
        delay(settings.screenOffDelaySeconds * 1000L)
        // If no activity is held, nothing happens. Cancelling during the delay skips the clear.
        activityHolder.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
