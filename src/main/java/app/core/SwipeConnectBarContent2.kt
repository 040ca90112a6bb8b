/*
 * Draws the swipe-to-connect bar and moves its thumb from touch drags and from key presses. Both
 * input paths share one progress value held by the caller, read through readOffsetX and written
 * through updateOffsetX, and always count it upward from 0 toward 1. The composable turns progress
 * into a thumb position and mirrors it when connected. End-of-travel and haptic flags go back to
 * the caller through the update callbacks. On release below 0.9 the drag path resets progress and
 * these flags.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Track, label and thumb of the swipe-to-connect bar. The swipe progress (0 at rest, 1 at the far
 * end) lives in the caller and is read and written through [readOffsetX] and [updateOffsetX]: a
 * disconnected thumb starts left and travels right to connect, a connected one starts right and
 * travels left to disconnect. Releasing at 90% or more runs the action; anything less springs back.
 */
@Composable
fun BoxWithConstraintsScope.SwipeConnectBarContent(
    density: Density,
    backgroundBrush: Brush,
    fd: UiDimensions,
    shadowColor: Color,
    barHeight: Dp,
    isConnecting: Boolean,
    isConnected: Boolean,
    circleSize: Dp,
    circleShadowColor: Color,
    circleBrush: Brush,
    isInteracting: Boolean,
    connectionState: ConnectionState,
    dragSpeedRef: () -> Float,
    readOffsetX: () -> Float,
    updateOffsetX: (Float) -> Unit,
    borderBrush: Brush,
    onRetry: NoArgAction?,
    textAlpha: Float,
    chevronOffset: Float,
    hapticFeedback: HapticFeedback,
    textSize: TextUnit,
    smallTextSize: TextUnit,
    isDragging: Boolean,
    onIsDraggingUpdate: (Boolean) -> Unit,
    fullswipeHapticTriggered: Boolean,
    onFullswipeHapticTriggeredUpdate: (Boolean) -> Unit,
    isAtMaxOffset: Boolean,
    onIsAtMaxOffsetUpdate: (Boolean) -> Unit,
    onConnect: NoArgAction,
    onDisconnect: NoArgAction,
    circleRadius: Dp
) {
    // The gap between the circle and the bar's top edge is used on the left and right as well, so
    // the thumb stops the same distance from each end; with barHeight 64dp and circleSize 48dp the
    // inset is 8dp.
    val inset = (barHeight - circleSize) / 2
    // Distance the thumb's left edge can travel: a 300dp wide bar with a 48dp circle and 8dp
    // insets gives 300 - 48 - 16 = 236dp.
    val track = maxWidth - circleSize - inset * 2
    // Drag amounts arrive in pixels, so the track is converted to match. The floor of 1 keeps the
    // division in the drag handler from being by zero or by a negative number when the bar is
    // narrower than the circle plus its insets.
    val trackPx = with(density) { track.toPx() }.coerceAtLeast(1f)
    // The thumb position below is computed from this value when the composable runs. The drag and
    // key handlers call readOffsetX again at the moment they need it.
    val progress = readOffsetX()
    // Progress is mirrored when connected, so the thumb rests at the right and moves left. For
    // example, progress 0.25 on a 236dp track puts the thumb at 8 + 236 × 0.75 = 185dp, against 8
    // + 59 = 67dp when disconnected.
    val thumbX = inset + track * (if (isConnected) 1f - progress else progress)
    // The drag callbacks outlive recompositions, because pointerInput is keyed only on
    // isConnected. Reading the flag through this state gives them the latest value, not the one
    // captured when the detector started.
    val currentFullswipeHapticTriggered by rememberUpdatedState(fullswipeHapticTriggered)

    // The shadow comes before the clip so it is drawn outside the clipped area.
    // RoundedCornerShape(50) is a 50 percent corner, which gives pill ends.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .shadow(fd.elevationLow, RoundedCornerShape(50), spotColor = shadowColor)
            .clip(RoundedCornerShape(50))
            .background(backgroundBrush)
            .border(fd.borderThin, borderBrush, RoundedCornerShape(50))
    ) {
        // Chevrons point the way the thumb has to travel
        Icon(
            imageVector = if (isConnected) Icons.Filled.ChevronLeft else Icons.Filled.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .align(if (isConnected) Alignment.CenterStart else Alignment.CenterEnd)
                .padding(horizontal = fd.paddingMedium)
                .offset(x = chevronOffset.dp),
            tint = Color.White.copy(alpha = textAlpha + 0.3f)
        )
        // The label column is declared before the thumb, so the thumb draws over the text as it
        // passes.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // isConnected is tested first, so CONNECTED is shown even if isConnecting is also
            // true.
            Text(
                text = when {
                    isConnected -> "CONNECTED"
                    isConnecting -> "CONNECTING..."
                    else -> "DISCONNECTED"
                },
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = if (isConnected) "Swipe to Disconnect" else "Swipe to Connect",
                color = Color.White.copy(alpha = if (isInteracting) 0.9f else textAlpha + 0.4f),
                fontSize = smallTextSize
            )
        }
        // The thumb is placed from the start edge by thumbX. Keying pointerInput on isConnected
        // restarts the gesture detector when the state flips, so the direction sign and the chosen
        // action follow the new state. trackPx and the callbacks are not keys and keep the values
        // from when the detector started.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = thumbX)
                .size(circleSize)
                .shadow(if (isDragging) fd.elevationHigh else fd.elevationLow, CircleShape, spotColor = circleShadowColor)
                .clip(CircleShape)
                .background(circleBrush)
                .pointerInput(isConnected) {
                    // Each horizontal move is divided by trackPx and negated when connected. A
                    // 59px drag on a 236px track adds 0.25, and the sum is clamped to 0..1.
                    detectHorizontalDragGestures(
                        onDragStart = { onIsDraggingUpdate(true) },
                        onDragEnd = {
                            onIsDraggingUpdate(false)
                            if (readOffsetX() >= 0.9f) {
                                // On success this branch leaves progress and the end flags as they
                                // are.
                                if (isConnected) onDisconnect.invoke() else onConnect.invoke()
                            } else {
                                // Below 0.9 the progress drops to 0 and both end flags are
                                // cleared, so the next drag can pulse again. A cancelled drag
                                // resets only the progress.
                                updateOffsetX(0f)
                                onFullswipeHapticTriggeredUpdate(false)
                                onIsAtMaxOffsetUpdate(false)
                            }
                        },
                        onDragCancel = {
                            onIsDraggingUpdate(false)
                            updateOffsetX(0f)
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            val delta = (if (isConnected) -dragAmount else dragAmount) / trackPx
                            val next = (readOffsetX() + delta).coerceIn(0f, 1f)
                            updateOffsetX(next)
                            // One haptic pulse when the thumb first reaches the end
                            if (next >= 1f && !currentFullswipeHapticTriggered) {
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                // Recording the pulse stops it from repeating while the finger
                                // stays at the end. In this file the flag is cleared only by a
                                // release below 0.9.
                                onFullswipeHapticTriggeredUpdate(true)
                            }
                            onIsAtMaxOffsetUpdate(next >= 1f)
                        }
                    )
                }
        )
    }
}

/**
 * D-pad and keyboard control of the swipe bar: the arrow key toward the far end moves the thumb by
 * [step] (times the drag speed factor, at least 1), with a haptic pulse at halfway and at the end;
 * reaching the end runs the action. Enter or the centre key runs it at once. Returns whether the key
 * was used.
 */
fun handleSwipeBarKeyEvent(
    event: KeyEvent,
    connectionState: ConnectionState,
    hapticFeedback: HapticFeedback,
    onDisconnect: NoArgAction,
    onConnect: NoArgAction,
    step: Float,
    readOffsetX: () -> Float,
    updateOffsetX: (Float) -> Unit,
    onHalfwayHapticTriggeredUpdate: (Boolean) -> Unit,
    onFullswipeHapticTriggeredUpdate: (Boolean) -> Unit,
    onIsAtMaxOffsetUpdate: (Boolean) -> Unit,
    dragSpeedRef: () -> Float
): Boolean {
    // Only key-down events count, so one press does not act twice. Held-key repeats arrive as
    // further key-downs and each one advances the thumb.
    if (event.type != KeyEventType.KeyDown) return false
    // Only CONNECTED counts as connected. CONNECTING and every other state take the connect
    // direction and call onConnect.
    val connected = connectionState == ConnectionState.CONNECTED
    val action = { if (connected) onDisconnect.invoke() else onConnect.invoke() }
    return when (event.key) {
        // These keys run the action directly without moving the thumb or changing any flag.
        Key.Enter, Key.NumPadEnter, Key.DirectionCenter -> {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            action()
            true
        }
        Key.DirectionRight, Key.DirectionLeft -> {
            // Only the key toward the far end moves the thumb
            if ((event.key == Key.DirectionRight) == connected) return false
            val before = readOffsetX()
            // A speed factor below 1 is raised to 1. With step 0.1 and speed 2, one press adds
            // 0.2, so 0.4 becomes 0.6.
            val next = (before + step * dragSpeedRef().coerceAtLeast(1f)).coerceIn(0f, 1f)
            updateOffsetX(next)
            // The halfway pulse fires only on the press that crosses 0.5, not on every press above
            // it.
            if (before < 0.5f && next >= 0.5f) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onHalfwayHapticTriggeredUpdate(true)
            }
            // The action runs on each press that leaves progress at 1; nothing here resets the
            // progress afterwards.
            if (next >= 1f) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onFullswipeHapticTriggeredUpdate(true)
                onIsAtMaxOffsetUpdate(true)
                action()
            }
            true
        }
        else -> false
    }
}
