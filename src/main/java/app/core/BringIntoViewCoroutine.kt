package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Wraps the suspending bringIntoView call so it can run as a SuspendAction.
 */
internal class BringIntoViewCoroutine(private val requester: BringIntoViewRequester) : SuspendAction {
    override suspend fun invoke() {
        requester.bringIntoView()
    }
}
