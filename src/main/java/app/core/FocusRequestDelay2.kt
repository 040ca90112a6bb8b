/*
 * Waits 100 ms, then requests focus and ignores any IllegalStateException the request throws.
 */
package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestFocusAfterDelay(requester: FocusRequester) {
    delay(100)
    try {
        requester.requestFocus()
    } catch (_: IllegalStateException) {
    }
}
