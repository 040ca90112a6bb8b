package com.renmedor.android.viewmodel

import app.core.ComposeHelpers2.logError

internal class LockedTalkgroupSelector(
    private val talkgroupId: String,
    private val model: RadioViewModel
) {
    suspend operator fun invoke() {
        // Failures of the locked selection are logged here rather than rethrown.
        try {
            model.networkManager.selectTalkgroupLocked(talkgroupId)
        } catch (e: Exception) {
            logError("Failed to select TG (locked): ", e.message, "RadioViewModel", e)
        }
    }
}
