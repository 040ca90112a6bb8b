package app.core

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the license welcome dialog after a short delay, or runs the fallback when it is not needed.
 */
object LicenseWelcomeLauncher {

    suspend fun showWelcomeDialogIfNeeded(
        settings: AppSettings,
        settingsViewModel: SettingsViewModel?,
        onFallback: () -> Unit,
        showDialog: MutableState<Boolean>
    ) {
        // If the calling coroutine is cancelled during this two-second wait, neither the dialog
        // nor the fallback runs.
        delay(2000)
        if (settings.showLicenseWelcomeMessage) {
            showDialog.value = true

            if (settingsViewModel != null) {
                // Launched in the view model's scope so the flag update outlives this caller; with
                // a null view model the flag stays set.
                settingsViewModel.viewModelScope.launch {
                    settingsViewModel.toggleLicenseWelcome(false)
                }
            }
        } else {
            onFallback()
        }
    }

}
