package com.renmedor.android.viewmodel

import app.core.ViewModelScopes
import app.core.ComposeHelpers2.logError

internal class TalkgroupSelector(
    private val talkgroupId: String,
    private val model: RadioViewModel
) {
    suspend operator fun invoke() {
        // Unknown IDs are ignored, and selection failures are logged here rather than rethrown.
        val entry = ViewModelScopes.findTalkgroup(talkgroupId) ?: return
        try {
            model.networkManager.selectTalkgroup(entry.id)
        } catch (e: Exception) {
            logError("Failed to select TG: ", e.message, "RadioViewModel", e)
        }
    }
}
