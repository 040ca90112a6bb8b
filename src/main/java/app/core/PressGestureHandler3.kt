/*
 * Handles a press gesture. In tap mode it only waits for release. In long-press mode it marks the
 * press, gives haptic feedback and starts the fade coroutine, then resets press and scale once the
 * finger lifts.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PressGestureScope.pressGestureHandler3(
    offset: Offset,
    tapEnabled: Boolean,
    longPressEnabled: Boolean,
    haptics: HapticFeedback,
    scope: CoroutineScope,
    pressedState: MutableState<Boolean>,
    scaleState: MutableState<Float>,
    feedbackOnLongPress: Boolean,
    feedbackOnRelease: Boolean,
    onLongPress: () -> Unit,
    view: View
) {
    // Tap takes precedence over long press. When neither is enabled, the handler returns at once
    // without waiting for release.
    if (tapEnabled) {
        tryAwaitRelease()
    } else if (longPressEnabled) {
        pressedState.value = true
        scaleState.value = 0f
        // This holder is shared with the coroutine and read after release to decide whether the
        // job still needs cancelling.
        val cancelled = BooleanHolder()
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        val job = scope.launch {
            FadeInHapticCoroutine(
                feedbackOnLongPress,
                feedbackOnRelease,
                onLongPress,
                cancelled,
                view,
                pressedState,
                scaleState
            ).run()
        }
        tryAwaitRelease()
        pressedState.value = false
        scaleState.value = 0f
        if (!cancelled.value) {
            job.cancel()
        }
    }
}
