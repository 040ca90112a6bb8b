package com.renmedor.android.viewmodel

import app.core.ViewModelScopes
import app.core.ComposeHelpers2.logError

internal class LockedTalkgroupSelector(
    private val talkgroupId: String,
    private val model: RadioViewModel
) {
    suspend operator fun invoke() {
        // Unknown IDs are ignored, and failures of the locked selection are logged here rather
        // than rethrown.
        val entry = ViewModelScopes.findTalkgroup(talkgroupId) ?: return
        try {
            model.networkManager.selectTalkgroupLocked(entry.id)
        } catch (e: Exception) {
            logError("Failed to select TG (locked): ", e.message, "RadioViewModel", e)
        }
    }
}
