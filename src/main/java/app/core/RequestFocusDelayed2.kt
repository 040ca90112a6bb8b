/*
 * Waits 100 ms, then requests focus, ignoring any IllegalStateException the request throws.
 */
package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestFocusDelayed2(focusRequester: FocusRequester) {
    delay(100)
    try {
        focusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        // Focus request failed, ignore
    }
}
