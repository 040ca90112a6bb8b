/*
 * Drives a hold-to-confirm progress value from a coroutine. If the hold lasts the whole run, it
 * fires the completion callback with haptic feedback.
 */
package app.core

import androidx.compose.runtime.MutableState

/**
 * Advances the progress by 1/16 every 50 ms while both states stay true.
 */
suspend fun PulseProgressAnimator(dismissing: Boolean, longPressEnabled: Boolean, onFinished: () -> Unit, view: android.view.View, showState: MutableState<Boolean>, pressedState: MutableState<Boolean>, progressState: MutableState<Float>) {
            var progress = 0f
            // Both states are re-read on each pass, so a release or hide stops the loop at the
            // next check; 16 steps of 0.0625 reach 1 after about 800 ms.
            while (progress < 1f && showState.value && pressedState.value) {
                // A dismissing call hides at once, without advancing progress.
                if (dismissing) {
                    showState.value = false
                    break
                }
                kotlinx.coroutines.delay(50)
                progress += 0.0625f
                progressState.value = progress.coerceAtMost(1f)
            }
            // The states are checked again after the loop, so a run ended by release or hide does
            // not fire onFinished.
            if (longPressEnabled && !dismissing && showState.value && pressedState.value) {
                onFinished()
                view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
            }
        }
