/*
 * Handles one press gesture. In tap mode it only waits for release. A long press sets the shared
 * long-press and offset state, plays a haptic and launches HapticHoldProgress in the given scope,
 * then waits for release. On release it resets that state and cancels the progress job unless the
 * shared holder has turned true.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LongPressGestureHandler(
    private val isTap: Boolean,
    private val longPressEnabled: Boolean,
    private val isDisabled: Boolean,
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,
    private val pressedState: MutableState<Boolean>,
    private val longPressState: MutableState<Boolean>,
    private val offsetState: MutableState<Float>,
    private val onLongPress: Function0<Unit>,
    private val view: View
) {
    suspend fun handle(pressScope: PressGestureScope, offset: Offset) {
        // In tap mode the press only waits for the release.
        if (isTap) {
            pressScope.tryAwaitRelease()
            return
        }
        // A long press does nothing when disabled, switched off, or when pressedState
        // holds the pressed state.
        if (!longPressEnabled || pressedState.value || isDisabled) return

        // Set before the job launches, so the progress coroutine starts from an active long press
        // with a zero offset.
        longPressState.value = true
        offsetState.value = 0f
        // Shared with the progress coroutine; its value at release decides whether the job is
        // cancelled.
        val holderRef = BooleanHolder()
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        val hapticJob: Job = scope.launch {
            HapticHoldProgress(
                isDisabled,
                longPressEnabled,
                onLongPress,
                holderRef,
                view,
                longPressState,
                offsetState,
                pressedState
            )
        }
        pressScope.tryAwaitRelease()
        // Reset on every release, whether or not the hold completed.
        longPressState.value = false
        offsetState.value = 0f
        // Released before the hold completed: stop the progress job.
        if (!holderRef.value) {
            hapticJob.cancel()
        }
    }
}
