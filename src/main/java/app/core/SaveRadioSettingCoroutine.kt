package app.core

import com.renmedor.android.viewmodel.RadioViewModel

/** Coroutine wrapper to save a radio setting to the repository. */
suspend fun RadioViewModel.saveRadioSettingCoroutine(settingId: Int) {
    // This suspends until the repository call returns, so callers need a coroutine.
    settingsRepository.setLearnedPttKeyCode(settingId)
}
