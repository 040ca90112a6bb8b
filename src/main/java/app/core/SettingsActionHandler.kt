/*
 * Passes a chosen TxQuality to applyTxQuality, launched in the view model's scope so the call
 * returns without waiting.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

internal class SettingsActionHandler(private val viewModel: SettingsViewModel) : (TxQuality) -> Unit {
    override fun invoke(value: TxQuality) {
        viewModel.viewModelScope.launch {
            applyTxQuality(viewModel, value)
        }
    }
}
