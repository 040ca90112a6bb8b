/*
 * Focus-change callback that keeps a text field's Compose state in step with its focus. When focus
 * is gained, it launches bringIntoView and sets focusRequested. When focus is lost, it commits
 * pending text once through onValueCommit if dirtyState is set, then clears focusRequested.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextFieldFocusHandler(
    private val scope: CoroutineScope,
    private val onValueCommit: ((String) -> Unit)?,
    private val isFocusedState: MutableState<Boolean>,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val focusRequested: MutableState<Boolean>,
    private val dirtyState: MutableState<Boolean>,
    private val textValue: MutableState<TextFieldValue>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // isFocusedState is written before either branch, so it mirrors focus on every event.
        isFocusedState.value = focusState.isFocused
        if (focusState.isFocused) {
            scope.launch {
                bringIntoViewRequester.bringIntoView()
            }
            focusRequested.value = true
        }

        if (!focusState.isFocused) {
            // Commit text when focus is lost if dirty
            if (dirtyState.value) {
                // dirtyState is cleared before the callback runs, so a repeated focus-loss event
                // does not commit the same text twice.
                dirtyState.value = false
                onValueCommit?.invoke(textValue.value.text)
            }
            focusRequested.value = false
        }
    }
}
