/*
 * Acts as a focus-change callback. It mirrors the field's focus into shared state and, on each
 * focus gain, launches a coroutine in the given scope that runs the bring-into-view work with the
 * given requester.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tracks focus state and scrolls the field into view when it gains focus. */
internal class FocusBringIntoViewHandler(
    private val scope: CoroutineScope,
    private val focused: MutableState<Boolean>,
    private val requester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Updating on every event also clears the flag when focus is lost.
        focused.value = focusState.isFocused
        if (focusState.isFocused) {
            scope.launch { BringIntoViewCoroutine(requester)() }
        }
    }
}
