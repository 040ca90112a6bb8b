package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tracks the focus state and brings the field into view when it gains focus.
 */
class FocusScrollRequester(
    val scope: CoroutineScope,
    val focusedState: MutableState<Boolean>,
    val bringIntoViewRequester: BringIntoViewRequester
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
        if (focusState.isFocused) {
            // bringIntoView suspends, so it is launched in the given scope; the focus flag is
            // updated synchronously before it.
            scope.launch { bringIntoViewRequester.bringIntoView() }
        }
    }
}
