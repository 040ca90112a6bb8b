package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Raises [alpha] in steps of 1/16 every 50 ms while [visible] holds.
 * When [hapticOnComplete] is set and the state is still active at the end,
 * runs [onComplete], marks [hapticState] and performs haptic feedback.
 */
class FadeInHapticCoroutine(
    private val dismissed: Boolean,
    private val hapticOnComplete: Boolean,
    private val onComplete: () -> Unit,
    private val hapticState: BooleanHolder,
    private val view: View,
    private val visible: MutableState<Boolean>,
    private val alpha: MutableState<Float>
) {
    suspend fun run() {
        var progress = 0f
        // Runs at most 16 steps, since 16 × 0.0625 = 1.0 exactly, so a full fade takes about 800
        // ms. It stops early once isTalking turns false.
        while (progress < 1f && visible.value) {
            if (dismissed) {
                visible.value = false
                break
            }

            delay(50L)

            // Increment progress in steps, capped at 1
            progress += 0.0625f
            alpha.value = if (progress > 1f) 1f else progress
        }

        // The completion actions fire only if the fade ran to the end while still talking and not
        // dismissed, so an early stop skips the callback and the haptic.
        if (hapticOnComplete && !dismissed && visible.value) {
            onComplete()
            hapticState.value = true
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }
}
