package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class FocusRequestDelay(private val focusRequester: FocusRequester) {
    suspend operator fun invoke() {
        // Waits 100 ms to give the requester time to attach before focusing.
        delay(100L)
        // The requester may not be attached yet; the request is then skipped
        try { focusRequester.requestFocus() } catch (_: IllegalStateException) {}
    }
}
