/*
 * Copies each field of an AppSettings snapshot into the settings repository in a fixed order. Most
 * fields are written through the DataStore's updateData, one transaction per field. A few go
 * through repository setters instead, and invoke suspends until every write has returned.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.viewmodel.SettingsViewModel

class SettingsSyncCoroutine(
    private val viewModel: SettingsViewModel,
    private val settings: AppSettings) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. Each updateData call is its own read-modify-write, so if one
     * write throws, the earlier fields stay stored and the later ones are skipped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Every transform copies the stored value freshly read by that transaction and replaces
        // only the named field. Other fields keep whatever the store holds at that moment.
        viewModel.settingsRepository.dataStore.updateData { it.copy(backgroundModeEnabled = settings.backgroundModeEnabled) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(themePreference = settings.themePreference) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(keepScreenOn = settings.keepScreenOn) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(pttMode = settings.pttMode) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(connectButtonMode = settings.connectButtonMode) }
        // The enable flag and the duration share one transaction, so they are stored together.
        viewModel.settingsRepository.dataStore.updateData { it.copy(totEnabled = settings.totEnabled, totDuration = settings.totDuration) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(txQuality = settings.txQuality) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(rxVolumeDB = settings.rxVolumeDB) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(pocButtonEnabled = settings.pocButtonEnabled) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(showOnScreenPTT = settings.showOnScreenPTT) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(pocMicFix = settings.pocMicFix) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(alternateAudioMode = settings.alternateAudioMode) }
        // These fields use dedicated repository setters rather than a direct copy, interleaved
        // with the other writes in the same order as listed.
        viewModel.settingsRepository.setLearnedPttKeyCode(settings.learnedPTTKeyCode)
        viewModel.settingsRepository.setBlePttEnabled(settings.blePTTEnabled)
        viewModel.settingsRepository.dataStore.updateData { it.copy(steeringWheelPTTEnabled = settings.steeringWheelPTTEnabled) }
        viewModel.settingsRepository.setLearnedSteeringWheelAction(settings.learnedSteeringWheelAction)
        viewModel.settingsRepository.dataStore.updateData { it.copy(speakerphoneMode = settings.speakerphoneMode) }
        viewModel.settingsRepository.setPowerManagement(settings.powerManagement)
        viewModel.settingsRepository.dataStore.updateData { it.copy(tgSelectTimeout = settings.tgSelectTimeout) }
        viewModel.settingsRepository.dataStore.updateData { it.copy(uiScalingFactor = settings.uiScalingFactor) }

    }
}
