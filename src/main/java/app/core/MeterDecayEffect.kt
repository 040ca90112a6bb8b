/*
 * Works as a hold timer: the loop stops at full progress or when isTalking is cleared elsewhere.
 */
package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Animates [animationProgress] from 0 to 1 in 50 ms steps while [isTalking] holds,
 * then fires [onPttUp] with haptic feedback.
 */
internal suspend fun MeterDecayEffect(
    shouldStopDecay: Boolean,
    fireOnComplete: Boolean,
    onPttUp: () -> Unit,
    view: View,
    isTalking: MutableState<Boolean>,
    animationProgress: MutableState<Float>
) {
    var progress = 0f
    while (progress < 1f && isTalking.value) {
        // shouldStopDecay is fixed per call, so when true the first pass clears isTalking and
        // leaves.
        if (shouldStopDecay) {
            isTalking.value = false
            break
        }
        delay(50)
        // Sixteen steps of 0.0625 reach 1, so a full run takes about 16 × 50 = 800 ms.
        progress += 0.0625f
        animationProgress.value = if (progress > 1f) 1f else progress
    }

    // onPttUp fires only when isTalking survived the whole loop.
    if (fireOnComplete && !shouldStopDecay && isTalking.value) {
        onPttUp()
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
