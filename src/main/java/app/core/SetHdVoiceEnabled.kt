/*
 * Saves the HD voice flag through the view model's repository, then applies it to its audio
 * manager.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

internal suspend fun setHdVoiceEnabled(viewModel: SettingsViewModel, enabled: Boolean) {
	viewModel.settingsRepository.saveHdVoiceEnabled(enabled)
	viewModel.audioManager.setHDVoiceEnabled(enabled)
}
