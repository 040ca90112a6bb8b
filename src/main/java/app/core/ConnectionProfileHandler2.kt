/*
 * Launches a coroutine in the view model's viewModelScope whose body is ConnectionProfileDeleter
 * built from the view model and the given profile, then returns at once without waiting for it.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class ConnectionProfileHandler2(
    private val viewModel: SettingsViewModel,
) : (ConnectionProfile) -> Unit {
    override fun invoke(profile: ConnectionProfile) {
        viewModel.viewModelScope.launch(block = ConnectionProfileDeleter(viewModel, profile))
    }
}
