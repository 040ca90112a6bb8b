package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

class TxGainUpdater {

    /**
     * Updates the settings, then asks the audio manager to re-read TX gain from the settings.
     */
    suspend fun updateSettingsAndRefreshTxSafe(
        settingsViewModel: SettingsViewModel,
        transmitGain: Float
    ) {
        settingsViewModel.settingsRepository.dataStore.updateData { SettingsOffsetUpdater(transmitGain)(it) }
        // Runs only after updateData completes, so the audio manager reads the gain just stored.
        settingsViewModel.audioManager.refreshTXGainFromSettings()
    }

}
