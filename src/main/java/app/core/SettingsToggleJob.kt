/*
 * Writes the fixed enabled flag to the repository's BLE PTT setting each time it is run.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

class SettingsToggleJob(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {

    suspend fun run() {
        viewModel.settingsRepository.setBlePttEnabled(enabled)
    }
}
