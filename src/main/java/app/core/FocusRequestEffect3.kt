package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun FocusRequestEffect3(requester: FocusRequester) {
    // Waits briefly so the requester can attach before focus is requested.
    delay(100)
    try {
        requester.requestFocus()
    } catch (e: IllegalStateException) {
        // Requester not attached to a focus target yet; ignore
    }
}
