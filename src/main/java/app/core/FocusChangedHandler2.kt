/*
 * Focus-change callback that copies isFocused into a shared state. When focus is gained, it
 * launches a coroutine in scope that brings the requester's element into view through
 * BringIntoViewEffect2.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusChangedHandler2(
    private val scope: CoroutineScope,
    private val focusedState: MutableState<Boolean>,
    private val bringIntoViewRequester: BringIntoViewRequester
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
        // Losing focus only clears the state; nothing is scrolled.
        if (focusState.isFocused) {
            scope.launch {
                BringIntoViewEffect2(bringIntoViewRequester).bringIntoViewEffect()
            }
        }
    }
}
