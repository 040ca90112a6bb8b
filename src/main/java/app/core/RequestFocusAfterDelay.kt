/*
 * Waits 100 ms, then asks focusRequester for focus and writes 1 into resultState if the request
 * succeeds. An IllegalStateException from requestFocus leaves resultState unchanged.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class RequestFocusAfterDelay(
    private val focusRequester: FocusRequester,
    private val resultState: MutableState<Int>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100)
        try {
            focusRequester.requestFocus()
            // This is reached only after requestFocus returns without throwing, so a value of 1
            // means the request went through.
            resultState.value = 1
        } catch (e: IllegalStateException) {
            // Ignore: focus could not be requested
        }
    }
}
