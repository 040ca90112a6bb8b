/*
 * Turns each slider value into a new coroutine in the view model's scope that runs
 * SetMicGainEffect with that value.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

internal class SliderChangeHandler(
    private val viewModel: SettingsViewModel
) : (Float) -> Unit {
    override fun invoke(
        value: Float
    ) {
        viewModel.viewModelScope.launch(block = SetMicGainEffect(viewModel, value))
    }
}
