/*
 * Focus-change callback usable anywhere a (FocusState) -> Unit is expected: it mirrors isFocused
 * into focusedState and, on gaining focus, launches scrollToTopEffect on listState in scope.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeHandler5(
    private val scope: CoroutineScope,
    private val focusedState: MutableState<Boolean>,
    private val listState: LazyListState
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
        // Losing focus only clears the flag and launches no coroutine.
        if (focusState.isFocused) {
            scope.launch {
                scrollToTopEffect(listState)
            }
        }
    }
}
