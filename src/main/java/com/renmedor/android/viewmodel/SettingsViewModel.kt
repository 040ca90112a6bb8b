package com.renmedor.android.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AudioRoute
import app.core.ProfileRepository
import app.core.SettingsRepository
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.data.repository.LicenseRepository
import com.renmedor.android.data.repository.activateLicense
import com.renmedor.android.data.repository.refreshToken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val settingsRepository: SettingsRepository,
    private val licenseRepository: LicenseRepository,
    val audioManager: AudioManager
) : ViewModel() {

    val profiles: StateFlow<List<ConnectionProfile>> = profileRepository.profilesFlow
        .onEach { }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val settings: StateFlow<AppSettings> = settingsRepository.settingsFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AppSettings())

    /** Active profile derived from the active profile ID in the profiles list. */
    val activeProfile: StateFlow<ConnectionProfile?> =
        profileRepository.activeProfileIdFlow.flatMapLatest { activeProfileId ->
            profileRepository.profilesFlow.map { profileList ->
                profileList.find { it.id == activeProfileId }
            }
        }.onEach { }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Selected mic source
    private val _micSource = MutableStateFlow(AudioRoute.INTERNAL_MIC)
    val micSourceState: StateFlow<AudioRoute> = _micSource.asStateFlow()

    /**
     * The steps run in sequence in one coroutine, so padding happens only after the token refresh
     * completes. activateLicense uses the same order after a new license.
     */
    init {
        viewModelScope.launch {
            profileRepository.seedDefaultProfile()
            // This suspends until the DataStore emits its first value; the value itself is
            // discarded.
            settingsRepository.dataStore.data.first()
            withContext(Dispatchers.IO) { licenseRepository.refreshToken() }
            profileRepository.padProfilesToLimit()
        }
    }

    /** Activates a license key and returns a message naming the activated tier. */
    suspend fun activateLicense(licenseKey: String): Result<String> {
        return try {
            val result = withContext(Dispatchers.IO) {
                licenseRepository.activateLicense(licenseKey)
            }
            when (result) {
                is LicenseRepository.ValidationResult.Success -> {
                    val licenseInfo = result.licenseInfo
                    val tier = licenseInfo.tier
                    profileRepository.padProfilesToLimit()
                    Result.success("${licenseInfo.tierDisplayName} activated!")
                }
                is LicenseRepository.ValidationResult.InvalidFormat ->
                    Result.failure(Exception(result.message))
                is LicenseRepository.ValidationResult.InvalidCode ->
                    Result.failure(Exception(result.message))
                is LicenseRepository.ValidationResult.NetworkError ->
                    Result.failure(Exception(result.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Exports the connection profiles through the profile repository.
     *
     * @param passphrase Passphrase handed to the export
     * @return The exported string
     */
    suspend fun exportSettings(passphrase: String): Result<String> {
        return try {
            val encrypted = profileRepository.encryptBackup(passphrase)
            Result.success(encrypted)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException is passed through unchanged. Any other error is logged
            // and wrapped with an "Export failed" prefix.
            Result.failure(e)
        } catch (e: Exception) {
            android.util.Log.e("SettingsViewModel", "Export failed", e)
            Result.failure(Exception("Export failed: ${e.message}"))
        }
    }

    /** Refresh the license — re-activates using the stored email, at most once an hour. */
    suspend fun refreshLicense(): Result<String> {
        return try {
            // This reads the cached StateFlow value. With no collector it can still be the initial
            // AppSettings(), whereas removeDevice reads settingsFlow.first().
            val lastRefresh = settings.value.lastLicenseRefreshTimestamp
            if (lastRefresh != null) {
                val elapsed = System.currentTimeMillis() - lastRefresh
                if (elapsed < 60 * 60 * 1000) {
                    // Integer division rounds down. With 20 minutes elapsed this gives (3,600,000
                    // − 1,200,000) / 60,000 = 40, but with 59 min 30 s elapsed it reports 0
                    // minutes.
                    val remainingMinutes = ((60 * 60 * 1000 - elapsed) / (60 * 1000)).toInt()
                    return Result.failure(Exception("Please wait $remainingMinutes minutes before refreshing again"))
                }
            }

            val currentInfo = settings.value.licenseInfo
            // A FREE tier has no license to re-activate.
            if (currentInfo.tier == LicenseTier.FREE) {
                return Result.failure(Exception("No active license to refresh. Please activate a license first."))
            }

            val email = currentInfo.email
            if (email.isNullOrBlank()) {
                return Result.failure(Exception("License email not found. Please reactivate your license."))
            }

            // The stored email is passed as the license key to activateLicense.
            val result = activateLicense(email)
            if (result.isSuccess) {
                // The timestamp is saved only on success, so a failed refresh does not start the
                // one-hour wait and can be retried at once.
                settingsRepository.saveLastLicenseRefreshTimestamp(System.currentTimeMillis())
            }
            result
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Remove a device from the license.
     * @param deviceId The device ID to remove
     * @return Result with success message or error
     */
    suspend fun removeDevice(deviceId: String): Result<String> {
        return try {
            val settings = settingsRepository.settingsFlow.first()
            val email = settings.licenseInfo.email
            if (email.isNullOrBlank()) {
                return Result.failure(Exception("No license email found"))
            }

            val removeResult = licenseRepository.removeDevice(email, deviceId)
            if (removeResult.isFailure) {
                // The failed Result is returned unchanged, with its original exception.
                return removeResult
            }

            // The device is already removed at this point, so a failed refresh still returns
            // success, with a different message.
            val refreshResult = activateLicense(email)
            if (refreshResult.isSuccess) {
                Result.success("Device removed successfully")
            } else {
                Result.success("Device removed (refresh pending)")
            }
        } catch (e: Exception) {
            android.util.Log.e("SettingsViewModel", "Error removing device", e)
            Result.failure(e)
        }
    }

    /** Shows (true) or stops showing (false) the licence welcome dialog at start-up. */
    suspend fun toggleLicenseWelcome(show: Boolean) = settingsRepository.setShowLicenseWelcomeMessage(show)

    /** Makes the profile the active one (AppSettings.selectedProfileId). */
    suspend fun selectProfile(profile: ConnectionProfile) = profileRepository.selectProfile(profile.id)

    /**
     * Saves an edited profile: it replaces the stored profile with its id, or is added while the
     * tier's profile limit allows.
     */
    suspend fun updateProfile(profile: ConnectionProfile) = profileRepository.updateProfile(profile)

    /**
     * Imports an encrypted backup (the Base64 text of the file) with its password: the number of
     * profiles imported and the repository's message (trimmed to the tier, multi-TG removed, or
     * why nothing was imported, e.g. a wrong password).
     */
    suspend fun importProfiles(backup: String, password: String): kotlin.Pair<Int, String?> =
        profileRepository.importProfiles(backup.trim(), password)

    /** Stores changed settings; the screens read them back through [settings]. */
    suspend fun updateSettings(update: (AppSettings) -> AppSettings) {
        settingsRepository.dataStore.updateData(update)
    }
}
