package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a key event handler for scrollable content.
 * Up and down arrows scroll, while enter, numpad enter, D-pad center and space
 * trigger [onActivate]. Only key-down events are handled.
 *
 * @param scope The scope used to launch scroll animations
 * @param onActivate Called when an activation key is pressed
 * @param scrollState The scroll state for the scrollable content
 * @return A handler returning true if the key event was handled, false otherwise
 */
fun ArrowKeyScroller(
    scope: CoroutineScope,
    onActivate: () -> Unit,
    scrollState: ScrollState,
): (KeyEvent) -> Boolean = { keyEvent ->
    when (keyEvent.type) {
        // Key-up for the same keys returns false, so it is not consumed and still reaches other
        // handlers.
        KeyEventType.KeyDown -> {
            when (keyEvent.key) {
                Key.DirectionUp -> {
                    // The handler must return synchronously, so the scroll is launched in scope
                    // instead of awaited; each repeated key-down starts another coroutine.
                    scope.launch { ScrollBackCoroutine(scrollState).run() }
                    true
                }

                Key.DirectionDown -> {
                    scope.launch { ScrollByStepJob(scrollState)() }
                    true
                }

                // Returning true consumes the event, so these keys stop propagating to other
                // handlers.
                Key.Enter, Key.NumPadEnter, Key.DirectionCenter, Key.Spacebar -> {
                    onActivate()
                    true
                }

                else -> false
            }
        }

        else -> false
    }
}
