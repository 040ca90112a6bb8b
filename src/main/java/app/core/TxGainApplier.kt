/*
 * Stores the gain as mic sensitivity, then refreshes TX gain from settings. updateData finishes
 * first, so the refresh reads the new value.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

internal class TxGainApplier(
    private val viewModel: SettingsViewModel,
    private val gainDb: Float
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.settingsRepository.dataStore.updateData { it.copy(micSensitivity = gainDb) }
        viewModel.audioManager.refreshTXGainFromSettings()
    }
}
