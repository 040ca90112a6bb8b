package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * D-pad focus between the reconnecting card's two buttons: left goes to retry (index 0), right to
 * cancel (index 1). Other keys pass on to the focused button.
 */
fun handleReconnectCardKey(
    event: KeyEvent,
    cancelFocusRequester: FocusRequester,
    retryFocusRequester: FocusRequester,
    focusedIndex: MutableState<Int>
): Boolean {
    if (event.type != KeyEventType.KeyDown) return false
    return when (event.key) {
        Key.DirectionLeft -> {
            retryFocusRequester.requestFocus()
            focusedIndex.value = 0
            true
        }
        Key.DirectionRight -> {
            cancelFocusRequester.requestFocus()
            focusedIndex.value = 1
            true
        }
        else -> false
    }
}
