/*
 * Filters text typed for the timeout duration and passes an updated settings copy to onChange for
 * each accepted edit.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class TimeoutInputHandler(
    private val onChange: (AppSettings) -> Unit,
    private val settings: AppSettings
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Text with non-digits or over three characters is ignored. Empty text falls back to 60,
        // 45 becomes 60 and 999 becomes 300.
        if (text.all { it.isDigit() } && text.length <= 3) {
            val value = text.toIntOrNull() ?: 60
            val clamped = value.coerceIn(60, 300)
            onChange(settings.copy(totDuration = clamped))
        }
    }
}
