/*
 * Wires a horizontal drag detector to four handler objects that share the same MutableState
 * holders. A value one handler writes at drag start or during the drag is what the others read
 * when the drag ends or is cancelled.
 */
package app.core

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends while the pointer input scope is active, handling one drag after another. The handler
 * given as onDragCancel runs instead of onDragEnd when another consumer takes the gesture.
 */
private suspend fun PointerInputScope.handleSwipeGestures(
    leftSwipeState: MutableState<Boolean>,
    rightSwipeState: MutableState<Boolean>,
    swipeLockedState: MutableState<Boolean>,
    connectionState: ConnectionState,
    hapticFeedback: HapticFeedback,
    onSwipeLeft: () -> Unit,
    onSwipeRight: () -> Unit,
    offsetState: MutableState<Float>,
    thresholdState: MutableState<Float>
) = detectHorizontalDragGestures(
    onDragStart = DragStartHandler(leftSwipeState, rightSwipeState, swipeLockedState),
    onDragEnd = DragChangeHandler(
        connectionState,
        hapticFeedback,
        onSwipeLeft,
        onSwipeRight,
        leftSwipeState,
        offsetState,
        thresholdState,
        rightSwipeState,
        swipeLockedState
    ),
    onDragCancel = ResetFormState(leftSwipeState, offsetState, rightSwipeState, swipeLockedState),
    onHorizontalDrag = SliderDragHandler(
        connectionState,
        hapticFeedback,
        offsetState,
        thresholdState,
        rightSwipeState,
        swipeLockedState
    )
)
