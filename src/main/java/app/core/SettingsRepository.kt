package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.LastHeardEntry
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.data.model.PowerManagementSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Holds the single settings DataStore, backed by app_settings.pb and AppSettingsSerializer.
 */
private val Context.settingsDataStore: DataStore<AppSettings> by dataStore("app_settings.pb", AppSettingsSerializer)

/**
 * The application settings. Every instance reads and writes the same DataStore, so a value written
 * through one repository is what the next one reads; each setter is one atomic updateData.
 */
class SettingsRepository @Inject constructor(
    @ApplicationContext context: Context
) {
    val dataStore: DataStore<AppSettings> = context.settingsDataStore
    val settingsFlow: Flow<AppSettings> = dataStore.data

    /** The stored licence tier; FREE until a licence is activated. */
    /** Reads the stored settings (the defaults on a first start). */
    suspend fun load(): AppSettings = settingsFlow.first()

    /** Writes the current settings back, so the settings file exists from the first start on. */
    suspend fun save() {
        dataStore.updateData { it }
    }

    suspend fun currentLicenseTier(): LicenseTier = settingsFlow.first().licenseInfo.tier

    suspend fun saveLicenseInfo(licenseInfo: LicenseInfo) {
        dataStore.updateData { it.copy(licenseInfo = licenseInfo) }
    }

    /** Set after an activation so the welcome dialog shows once; the dialog clears it. */
    suspend fun setShowLicenseWelcomeMessage(show: Boolean) {
        dataStore.updateData { it.copy(showLicenseWelcomeMessage = show) }
    }

    suspend fun saveLastLicenseRefreshTimestamp(timestamp: Long) {
        dataStore.updateData { it.copy(lastLicenseRefreshTimestamp = timestamp) }
    }

    suspend fun setLearnedPttKeyCode(keyCode: Int?) {
        dataStore.updateData { it.copy(learnedPTTKeyCode = keyCode) }
    }

    suspend fun setBlePttEnabled(enabled: Boolean) {
        dataStore.updateData { it.copy(blePTTEnabled = enabled) }
    }

    /** The BLE PTT accessory last connected; both null forget it. */
    suspend fun saveBleDevice(address: String?, name: String?) {
        dataStore.updateData { it.copy(learnedBLEDeviceAddress = address, learnedBLEDeviceName = name) }
    }

    suspend fun setLearnedSteeringWheelAction(action: String?) {
        dataStore.updateData { it.copy(learnedSteeringWheelAction = action) }
    }

    suspend fun setPowerManagement(powerManagement: PowerManagementSettings) {
        dataStore.updateData { it.copy(powerManagement = powerManagement) }
    }

    suspend fun saveHdVoiceEnabled(enabled: Boolean) {
        dataStore.updateData { it.copy(hdVoiceEnabled = enabled) }
    }

    suspend fun updateSpeakerMode(enabled: Boolean) {
        dataStore.updateData { it.copy(speakerphoneMode = enabled) }
    }

    /** Adds a heard transmission to the history through LastHeardHistoryUpdater (merge, newest first, at most 10). */
    suspend fun addLastHeard(entry: LastHeardEntry) {
        dataStore.updateData { LastHeardHistoryUpdater(entry)(it) }
    }

    suspend fun getLastHeard(): List<LastHeardEntry> = settingsFlow.first().lastHeardHistory
}
