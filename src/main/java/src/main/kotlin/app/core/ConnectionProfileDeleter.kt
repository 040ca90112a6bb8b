package app.core

import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.viewmodel.SettingsViewModel

class ConnectionProfileDeleter(private val settingsViewModel: SettingsViewModel, private val profile: ConnectionProfile) {
    /**
     * Only the profile's id is passed to the repository.
     */
    suspend operator fun invoke() = settingsViewModel.profileRepository.deleteProfile(profile.id)
}
