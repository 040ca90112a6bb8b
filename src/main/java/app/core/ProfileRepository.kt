package app.core

import android.content.Context
import androidx.datastore.dataStore
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.LicenseTier
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.Pair

/** The profile list's DataStore, one per process like the settings store. */
private val Context.profileDataStore by dataStore("profiles.pb", ConnectionProfileSerializer)

/**
 * Keeps connection profiles in DataStore, capped by the license tier's maxProfiles, and exports or
 * imports them as a password-encrypted Base64 backup.
 */
class ProfileRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val settingsRepository: SettingsRepository
) {
    
    private val dataStore = context.profileDataStore
    
    val profilesFlow: Flow<List<ConnectionProfile>> = dataStore.data
    /** The selected profile's id: AppSettings.selectedProfileId, written by selectProfile. */
    val activeProfileIdFlow: Flow<Int> = settingsRepository.settingsFlow.map { it.selectedProfileId }
    /** The profile with the selected id, or null when no stored profile has it. */
    val selectedProfileFlow: Flow<ConnectionProfile?> = combine(activeProfileIdFlow, profilesFlow) { id, profiles ->
        profiles.find { it.id == id }
    }
    
    suspend fun seedDefaultProfile() {
        val current = dataStore.data.first()
        // Seeds only when the store is empty, so existing profiles are never overwritten.
        if (current.isEmpty()) {
            val maxProfiles = settingsRepository.currentLicenseTier().maxProfiles
            dataStore.updateData {
                generateSampleProfiles(maxProfiles)
            }
        }
    }

    suspend fun padProfilesToLimit() {
        val maxProfiles = settingsRepository.currentLicenseTier().maxProfiles
        val profiles = dataStore.data.first()
        // Nothing is added at or over the limit; with a limit of 5 and 2 stored profiles, 3 sample
        // profiles are appended.
        if (profiles.size >= maxProfiles) return
        val needed = maxProfiles - profiles.size
        dataStore.updateData { current ->
            // Samples take ids no stored profile has, so padding never duplicates an id.
            val unused = generateSampleProfiles(maxProfiles + current.size).filter { sample -> current.none { it.id == sample.id } }
            current.plus(unused.take(needed))
        }
    }
    
    suspend fun addProfile(profile: ConnectionProfile) {
        val tier = settingsRepository.currentLicenseTier()
        // The limit is checked against the list inside updateData, so the count is the one being
        // written, not an earlier read.
        dataStore.updateData { profiles ->
            // Check limit before adding
            val currentLimit = if (profiles.size >= tier.maxProfiles) {
                // At limit - just return existing profiles without adding
                return@updateData profiles
            } else {
                profile
            }
            profiles.plus(currentLimit)
        }
    }
    
    /**
     * Replaces the profile with the same id, or appends it while the list holds fewer than the
     * tier's number of profiles; over the limit nothing is added.
     */
    suspend fun updateProfile(profile: ConnectionProfile) {
        val maxCount = settingsRepository.currentLicenseTier().maxProfiles
        dataStore.updateData { profiles ->
            val index = profiles.indexOfFirst { it.id == profile.id }
            when {
                index >= 0 -> profiles.toMutableList().also { it[index] = profile }
                profiles.size < maxCount -> profiles.plus(profile)
                else -> profiles
            }
        }
    }

    suspend fun deleteProfile(profileId: Int) {
        dataStore.updateData { profiles -> profiles.filterNot { it.id == profileId } }
    }

    suspend fun selectProfile(profileId: Int) {
        // Use DataStore directly for settings update
        settingsRepository.dataStore.updateData { settings ->
            settings.copy(selectedProfileId = profileId)
        }
    }

    /**
     * Builds count placeholder profiles. Ids run from 0 to count-1 and the display number is
     * id + 1, so a count of 3 gives ids 0, 1, 2 numbered 1, 2, 3. A count of zero or less yields
     * an empty list.
     */
    fun generateSampleProfiles(count: Int): List<ConnectionProfile> = (0 until count).map {
        ConnectionProfile(id = it, name = "Profile ${it + 1}", networkName = "", hostname = "reflector.example",
            port = 5300, callsign = "N0CALL", authKey = "", talkgroup = "")
    }
    
    /**
     * Encrypts all profiles with user password and exports to Base64.
     */
    suspend fun encryptBackup(password: String): String {
        require(password.isNotEmpty()) { "Password cannot be empty" }
        require(password.length >= 8) { "Password must be at least 8 characters" }
        require(password.length <= 128) { "Password must be less than 128 characters" }

        val current = dataStore.data.first()
        val json = Json.encodeToString(ListSerializer(ConnectionProfile.serializer()), current)

        // Generate random salt and IV
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // Salt and IV are new for every export; GCM must never reuse an IV with the same key.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }

        // Derive encryption key from password. PasswordCipher derives it for both sides
        // (PBKDF2WithHmacSHA256, 100,000 iterations, a 256-bit result, which gives AES-256).
        val aesKey = PasswordCipher.deriveKey(password, salt)

        // Encrypt JSON with AES-GCM
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
        val encrypted = cipher.doFinal(json.toByteArray())

        // Prepend salt and IV to encrypted data
        val payload = ByteArray(salt.size + iv.size + encrypted.size)
        // Payload layout is a 16-byte salt, a 12-byte IV, then the ciphertext with its 16-byte
        // tag. importProfiles reads these same offsets.
        System.arraycopy(salt, 0, payload, 0, salt.size)
        System.arraycopy(iv, 0, payload, salt.size, iv.size)
        System.arraycopy(encrypted, 0, payload, salt.size + iv.size, encrypted.size)

        // NO_WRAP gives a single line without breaks; importProfiles decodes with the same flag.
        return android.util.Base64.encodeToString(payload, android.util.Base64.NO_WRAP)
    }

    /**
     * Decrypts an encrypted backup and imports profiles, respecting tier limits.
     * Returns the count of imported profiles and an optional warning if profiles were trimmed.
     */
    suspend fun importProfiles(base64: String, password: String): Pair<Int, String?> {
        return try {
            val json = try {
                // PasswordCipher reads the salt, IV and cipher text at the offsets encryptBackup
                // writes, and the GCM tag check fails for a wrong password or altered data.
                PasswordCipher.decrypt(base64, password)
            } catch (e: IllegalArgumentException) {
                // Invalid Base64, a too short payload and a failed tag check all throw
                // IllegalArgumentException, which ends up here.
                return 0 to "Wrong password or corrupted file"
            }

            // Parse JSON
            val imported = Json.decodeFromString(
                ListSerializer(ConnectionProfile.serializer()),
                json
            )

            if (imported.isEmpty()) return 0 to "No profiles found in backup"

            // Enforce tier limit
            val tier = settingsRepository.currentLicenseTier()
            val limit = tier.maxProfiles
            // take keeps profiles in backup order: with a limit of 3 and a backup of 5, the first
            // 3 are kept.
            var safeList = if (imported.size <= limit) imported else imported.take(limit)

            // Non-Advanced tiers: strip saved multi-talkgroup settings
            if (tier != LicenseTier.ADVANCED) {
                safeList = safeList.map { it.copy(monitoredTalkgroups = emptyList()) }
            }

            // Replaces every stored profile with the imported list instead of merging.
            dataStore.updateData { safeList }

            // The talkgroup message takes priority even when trimming also happened, and it checks
            // the untrimmed list.
            val message = when {
                tier != LicenseTier.ADVANCED && imported.any { it.monitoredTalkgroups.isNotEmpty() } ->
                    "Imported ${safeList.size} profiles (multi-TG settings removed for $tier tier)"
                safeList.size < imported.size ->
                    "Imported ${safeList.size} of ${imported.size} profiles ($tier tier limit)"
                else -> null
            }

            safeList.size to message

        } catch (e: Exception) {
            // Any other failure, such as bad JSON or a failed decryption, returns a count of 0
            // with the exception's message.
            android.util.Log.e("ProfileRepository", "Failed to import profiles", e)
            0 to "Import failed: ${e.message}"
        }
    }

    companion object
}
