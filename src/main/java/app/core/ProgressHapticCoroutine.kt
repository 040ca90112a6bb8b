/*
 * Fills progress from 0 to 1 in timed steps while shared flags stay true. It then fires the
 * completion callback with long-press haptics.
 */
package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Advances the progress value in steps and fires the completion callback with haptic feedback. */
internal suspend fun progressHapticCoroutine(
    dismissRequested: Boolean,
    longPressEnabled: Boolean,
    onComplete: () -> Unit,
    view: View,
    visible: MutableState<Boolean>,
    active: MutableState<Boolean>,
    progressState: MutableState<Float>
) {
    var progress = 0f
    while (progress < 1f && visible.value && active.value) {
        if (dismissRequested) {
            visible.value = false
            break
        }
        delay(50L)
        // Each step adds 0.0625 every 50 ms, so a full fill takes 16 steps, about 800 ms.
        progress += 0.0625f
        progressState.value = progress.coerceAtMost(1f)
    }
    // Completion fires only if the loop was not stopped by dismissal or by either flag turning
    // false.
    if (longPressEnabled && !dismissRequested && visible.value && active.value) {
        onComplete()
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
