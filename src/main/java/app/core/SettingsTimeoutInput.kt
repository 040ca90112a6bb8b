/*
 * Turns typed text into a timeout duration in seconds and reports an updated settings copy.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class SettingsTimeoutInput(
    private val onSettingsChanged: (AppSettings) -> Unit,
    private val settings: AppSettings) : (String) -> Unit {
    override fun invoke(it: String) {
        // Text that does not parse becomes 180, and results are clamped to 60–300, so "30" gives
        // 60.
        val seconds = (it.toIntOrNull() ?: 180).coerceIn(60, 300)
        onSettingsChanged(settings.copy(totDuration = seconds))
    }
}
