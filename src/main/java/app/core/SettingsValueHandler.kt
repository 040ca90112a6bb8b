/*
 * A function object that logs a transmit gain rounded to whole decibels from a coroutine in the
 * settings view model scope. For example, 12.6 logs as 13 dB.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class SettingsValueHandler(
    private val viewModel: SettingsViewModel
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        viewModel.viewModelScope.launch {
            android.util.Log.i("RenmeDorSettings", "TX Gain: ${value.roundToInt()} dB")
        }
    }
}
