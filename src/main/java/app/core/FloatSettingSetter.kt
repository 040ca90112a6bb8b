/*
 * Turns a Float callback into a fire-and-forget coroutine that applies the value through
 * TxGainUpdater.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class FloatSettingSetter(private val settingsViewModel: SettingsViewModel) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
        settingsViewModel.viewModelScope.launch { TxGainUpdater().updateSettingsAndRefreshTxSafe(settingsViewModel, value) }
    }
}
