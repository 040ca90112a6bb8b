/*
 * Waits 100 ms, then requests focus, swallowing the IllegalStateException raised while the
 * requester is not yet attached.
 */
package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedFocusRequest2(private val requester: FocusRequester) {

    suspend fun run() {
        delay(100)

        try {
            requester.requestFocus()
        } catch (_: IllegalStateException) {
            // FocusRequester not attached yet
        }
    }
}
