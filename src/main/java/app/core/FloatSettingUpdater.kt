/*
 * A Float callback that hands each value to setRigTxGain in a new coroutine on the view model's
 * scope.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class FloatSettingUpdater(private val viewModel: SettingsViewModel) : (Float) -> Unit {

    override fun invoke(value: Float) {
        viewModel.viewModelScope.launch {
            viewModel.setRigTxGain(value)
        }
    }
}
