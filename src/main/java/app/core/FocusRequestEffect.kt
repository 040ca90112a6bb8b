package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun FocusRequestEffect(
    focusRequester: FocusRequester
) {
    // Small delay so the focus target is attached before requesting focus
    delay(100)
    // requestFocus throws IllegalStateException while the requester is not attached.
    try {
        focusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        // Focus target not ready; ignore
    }
}
