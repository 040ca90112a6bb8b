/*
 * Suspend callable that brings the requester's target into view when run.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal class BringIntoViewCoroutine(private val requester: BringIntoViewRequester) : suspend () -> Unit {
    override suspend fun invoke() {
        requester.bringIntoView()
    }
}
