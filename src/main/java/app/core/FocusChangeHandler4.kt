/*
 * Mirrors focus changes into a shared boolean state and, when focus arrives, starts a coroutine
 * that brings the requester's element into view.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeHandler4(
    private val scope: CoroutineScope,
    private val focusedState: MutableState<Boolean>,
    private val requester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        focusedState.value = state.isFocused
        if (state.isFocused) {
            // Launching on the given scope lets the focus callback return at once; losing focus
            // only clears the flag.
            scope.launch { bringIntoViewEffect(requester) }
        }
    }
}
