/*
 * Waits 100 ms, then requests focus on the given requester.
 */
package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RequestFocusDelayed(
    private val requester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(100)
        // An IllegalStateException from requestFocus is swallowed, so a failed request leaves
        // focus unchanged.
        try {
            requester.requestFocus()
        } catch (_: IllegalStateException) {
        }
    }
}
