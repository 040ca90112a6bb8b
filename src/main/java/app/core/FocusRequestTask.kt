package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.focusRequestTask(requester: FocusRequester) {
    // Waits 100 ms so the target node can be attached before focus is requested.
    delay(100)
    try {
        // requestFocus throws IllegalStateException when the requester is not attached; that
        // failure is silently dropped.
        requester.requestFocus()
    } catch (e: IllegalStateException) {
        // ignore
    }
}
