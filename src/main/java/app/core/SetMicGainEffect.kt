package app.core

import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

class SetMicGainEffect(
    private val viewModel: SettingsViewModel,
    private val gain: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only the internal-mic gain is replaced; every other stored setting is copied unchanged.
        viewModel.settingsRepository.dataStore.updateData { currentSettings ->
            currentSettings.copy(micGainInternalMic = gain)
        }
        // The engine re-reads the gain of the device in use (applied at once while transmitting).
        viewModel.audioManager.refreshTXGainFromSettings()
    }
}
