/*
 * Serves as a focus-change callback: it copies the focus flag into the shared state and scrolls
 * the field into view when focus arrives.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusScrollLauncher(
    val scope: CoroutineScope,
    val focusedState: MutableState<Boolean>,
    val bringIntoViewRequester: BringIntoViewRequester
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
        // Scrolling suspends, so it runs in the given scope; losing focus launches nothing.
        if (focusState.isFocused) scope.launch { bringIntoViewRequester.bringIntoView() }
    }
}
