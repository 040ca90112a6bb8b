/*
 * Turns Compose key-down events into list scrolling or a select action, for use as an onKeyEvent
 * handler. Up and Down launch ScrollToPreviousItem or ScrollToNextItem against the shared
 * LazyListState. Enter, NumPadEnter, DirectionCenter and Spacebar call onSelect directly. A true
 * result consumes the event; key-up events and any other key return false.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles D-Pad key events and triggers the appropriate action
 * Returns true if the key was consumed
 */
class DpadKeyHandler(
    private val scope: CoroutineScope,
    private val onSelect: () -> Unit,
    private val listState: LazyListState // The underlying list state
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    override fun invoke(keyEvent: androidx.compose.ui.input.key.KeyEvent): Boolean {
        // Only KeyDown acts, so one press and release runs the action once rather than twice.
        if (keyEvent.type != KeyEventType.KeyDown) {
            return false
        }

        return when (keyEvent.key) {
            Key.DirectionUp -> {
                // The scroll's run is launched on scope rather than awaited, so the handler
                // returns true at once while the scroll finishes later.
                scope.launch { ScrollToPreviousItem(listState).run() }
                true
            }
            Key.DirectionDown -> {
                scope.launch { ScrollToNextItem(listState).run() }
                true
            }
            Key.Enter,
            Key.NumPadEnter,
            Key.DirectionCenter,
            Key.Spacebar -> {
                onSelect()
                true
            }
            else -> false
        }
    }
}
