/*
 * Atomically rewrites the stored settings through the repository's DataStore, passing the current
 * value through a ProtocolSettingsUpdater built from the given TxQuality.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

private class SettingsUpdateJob(
    private val viewModel: SettingsViewModel,
    private val update: TxQuality,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.settingsRepository.dataStore.updateData(
            transform = { ProtocolSettingsUpdater(update).update(it) },
        )
    }
}
