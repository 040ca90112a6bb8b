/*
 * Selects the talkgroup bound at construction through the view model's network manager, so
 * selecting a different talkgroup needs a new instance.
 */
package com.renmedor.android.viewmodel

import app.core.ComposeHelpers2.logError

internal class TalkgroupSelector(
    private val talkgroupId: String,
    private val model: RadioViewModel
) {
    suspend operator fun invoke() {
        // Selection failures are logged here rather than rethrown.
        try {
            model.networkManager.selectTalkgroup(talkgroupId)
        } catch (e: Exception) {
            logError("Failed to select TG: ", e.message, "RadioViewModel", e)
        }
    }
}
