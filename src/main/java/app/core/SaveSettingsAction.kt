/*
 * Saves settings by launching SettingsSyncCoroutine for the given value on the view model's scope.
 * The work is therefore tied to that view model's lifetime, and the caller does not wait.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class SaveSettingsAction(
    private val viewModel: SettingsViewModel
) : (AppSettings) -> Unit {
    override fun invoke(settings: AppSettings) {
        viewModel.viewModelScope.launch(block = SettingsSyncCoroutine(viewModel, settings))
    }
}
