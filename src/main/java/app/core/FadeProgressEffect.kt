/*
 * Ramps a fade alpha from 0 to 1 while a press stays held and focused. If the press lasts through
 * the whole ramp, it fires the long-press action with haptic feedback.
 */
package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun fadeProgressEffect(
    autoRelease: Boolean,
    longPressEnabled: Boolean,
    onLongPress: () -> Unit,
    view: View,
    pressedState: MutableState<Boolean>,
    focusedState: MutableState<Boolean>,
    fadeAlphaState: MutableState<Float>,
    isDragLocked: MutableState<Boolean>
) {
    var progress = 0f
    while (progress < 1f && pressedState.value && focusedState.value) {
        if (autoRelease) {
            pressedState.value = false
            break
        }
        delay(50)
        // Sixteen steps of 0.0625, one every 50 ms, reach exactly 1 after about 800 ms, which ends
        // the loop.
        progress += 0.0625f
        fadeAlphaState.value = if (progress > 1f) 1f else progress
    }
    if (
        longPressEnabled
        && !isDragLocked.value
        && !autoRelease
        && pressedState.value && focusedState.value
    ) {
        onLongPress()
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
