package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

/** Persists updated TX gain to DataStore and refreshes the audio engine. */
internal suspend fun txGainRefreshCoroutine(viewModel: SettingsViewModel, txGain: Float) {
    // updateData is an atomic read-modify-write; copy keeps every other setting unchanged.
    viewModel.settingsRepository.dataStore.updateData { settings ->
        settings.copy(micSensitivity = txGain)
    }
    // Runs only after the write finishes, so the engine reads the new gain.
    viewModel.audioManager.refreshTXGainFromSettings()
}
