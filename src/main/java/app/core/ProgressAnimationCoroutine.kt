/*
 * Fills a ring progress state in 50 ms steps of 0.0625 while the visible and active flags stay
 * true, then runs onDismiss with a long-press haptic once the ring completes. A dismissible setup
 * instead hides the view on the first pass and skips the action.
 */
package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

class ProgressAnimationCoroutine(private val dismissible: Boolean, private val longPressEnabled: Boolean, private val onDismiss: () -> Unit, private val view: View, private val visibleState: MutableState<Boolean>, private val activeState: MutableState<Boolean>, private val progressState: MutableState<Float>, private val hapticShownState: MutableState<Boolean>) {
    suspend fun animateProgress() {
        var ringProgress by progressState
        val visible by visibleState
        val active by activeState
        val shown by hapticShownState

        var progress = 0f
        // visible and active are delegated reads, so a change made elsewhere during a delay ends
        // the loop on the next check.
        while (progress < 1f && visible && active) {
            if (dismissible) {
                visibleState.value = false
                break
            }

            delay(50) // 6.25% per 50ms = ~800ms to complete
            progress += 0.0625f
            // Sixteen steps add up to exactly 1.0; the clamp stops any overshoot from reaching the
            // ring.
            ringProgress = if (progress > 1f) 1f else progress
        }

        // Trigger the action and haptic feedback when the ring completes
        if (longPressEnabled && !shown && !dismissible && visible && active) {
            onDismiss()
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }
}
