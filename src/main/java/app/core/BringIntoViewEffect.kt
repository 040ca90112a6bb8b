/*
 * Suspends while the requester scrolls its attached element into view.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewEffect(
    bringIntoViewRequester: BringIntoViewRequester
) {
    bringIntoViewRequester.bringIntoView()
}
