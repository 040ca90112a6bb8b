/*
 * Turns profile selection into a plain callback. Each invoke launches a coroutine in the view
 * model's scope that calls selectProfile, so the caller returns at once and the work follows the
 * view model's lifetime, not the caller's.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

internal class ConnectionProfileSelectHandler(
    private val viewModel: SettingsViewModel
) : (ConnectionProfile) -> Unit {
    override fun invoke(profile: ConnectionProfile) {
        viewModel.viewModelScope.launch {
            selectConnectionProfile(
                viewModel = viewModel,
                profile = profile
            )
        }
    }
}

/** Makes the profile the active one. */
internal suspend fun selectConnectionProfile(viewModel: SettingsViewModel, profile: ConnectionProfile) =
    viewModel.selectProfile(profile)
