package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Gesture handler that marks the button pressed, runs press feedback while held, and resets on release. */
internal class PressIndicatorAction(
    private val coroutineScope: CoroutineScope,
    private val pressedState: MutableState<Boolean>,
    private val offset: Long,
    private val enabled: Boolean,
    private val view: View,
    private val onPress: NoArgAction
) {
    suspend fun PressGestureScope.onPressed(pressOffset: Offset) {
        pressedState.value = true
        // Feedback runs in its own job so tryAwaitRelease can suspend meanwhile. Releasing or
        // cancelling the gesture clears the pressed state and stops that job.
        val pressJob = coroutineScope.launch {
            pressFeedback(
                pressThresholdMs = offset,
                enabled = enabled,
                view = view,
                onPress = onPress,
                pressedState = pressedState
            )
        }
        tryAwaitRelease()
        pressedState.value = false
        pressJob.cancel()
    }
}

/**
 * Press feedback while held: after [pressThresholdMs] a press that is still down on an enabled
 * control gives long-press haptic feedback and runs [onPress]. Cancelled with the press job.
 */
internal suspend fun pressFeedback(
    pressThresholdMs: Long,
    enabled: Boolean,
    view: View,
    onPress: NoArgAction,
    pressedState: MutableState<Boolean>
) {
    delay(pressThresholdMs)
    if (enabled && pressedState.value) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        onPress.invoke()
    }
}
