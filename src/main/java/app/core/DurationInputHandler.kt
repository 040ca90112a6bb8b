/*
 * Keeps only the digits of the typed text, clamps the number to 30..900, saves it as
 * tgSelectTimeout and writes it back to the field; when digitsOnly is false nothing happens.
 */
package app.core

import androidx.compose.runtime.MutableState
import com.renmedor.android.data.model.AppSettings

class DurationInputHandler(
    private val digitsOnly: Boolean,
    private val onValueChanged: (AppSettings) -> Unit,
    private val settings: AppSettings,
    private val durationText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (digitsOnly) {
            val num = value.filter { it.isDigit() }; val parsed = num.toIntOrNull()
            // Empty or overflowing digit strings parse to null and become 30; for example "1200"
            // becomes 900.
            val coerced = parsed?.coerceIn(30, 900) ?: 30
            onValueChanged(settings.copy(tgSelectTimeout = coerced)); durationText.value = coerced.toString()
        }
    }
}
