package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

fun ToggleSettingHandler(viewModel: SettingsViewModel): ValueCallback {
    return { value ->
        val enabled = value as Boolean
        // Launched in viewModelScope, so the update is cancelled once the view model is cleared.
        viewModel.viewModelScope.launch {
            SetHdVoiceEnabled(viewModel, enabled)
        }
    }
}
