/*
 * Builds a callback that, for each toggle value, launches setHdVoiceEnabled in the view model's
 * scope without blocking the caller.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

fun ToggleSettingHandler(viewModel: SettingsViewModel): (Boolean) -> Unit {
    return { enabled ->
        viewModel.viewModelScope.launch {
            setHdVoiceEnabled(viewModel, enabled)
        }
    }
}
