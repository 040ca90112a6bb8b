package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * A failed focus request is swallowed, and the caller is not told whether focus moved.
 */
private suspend fun FocusRequester.requestFocusDelayed() {
    delay(100)
    // The focus target may not be attached yet
    try { requestFocus() } catch (e: IllegalStateException) {}
}
