package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Gives [focusRequester] the focus once its dialog window has composed: the request waits 100 ms,
 * and a requester not yet attached is left alone.
 */
suspend fun DelayedFocusRequest(focusRequester: FocusRequester) {
    delay(100)
    try {
        focusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        // Not attached to a focus target (the dialog went away first)
    }
}
