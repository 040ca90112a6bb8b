/*
 * Deletes one connection profile through the settings view model's profile repository; the
 * coroutine scope passed to invoke goes unused.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.viewmodel.SettingsViewModel

class ConnectionProfileDeleter(private val settingsViewModel: SettingsViewModel, private val profile: ConnectionProfile) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the profile's id is passed to the repository.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = settingsViewModel.profileRepository.deleteProfile(profile.id)
}
