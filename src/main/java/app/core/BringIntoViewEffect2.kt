package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Brings the requester's item into view. */
internal class BringIntoViewEffect2(
    private val bringIntoViewRequester: BringIntoViewRequester
) {
    /**
     * Suspends until the item is brought into view, so it must be called from a coroutine.
     */
    suspend fun bringIntoViewEffect() {
        bringIntoViewRequester.bringIntoView()
    }
}
