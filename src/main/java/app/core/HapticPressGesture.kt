/*
 * Handles a press gesture that marks the shared pressed state, buzzes, and runs MeterDecayEffect
 * while the finger stays down. On release it clears the shared state, stops that effect and
 * launches DelayedAction with onPressEnd.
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

class HapticPressGesture(
    private val hapticEnabled: Boolean,
    private val haptic: HapticFeedback,
    private val scope: CoroutineScope,
    private val isPressed: MutableState<Boolean>,
    private val dragOffset: MutableState<Float>,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val onPressStart: () -> Unit,
    private val view: View,
    private val onPressEnd: () -> Unit) {
    suspend fun PressGestureScope.onPress(offset: Offset) {
        // With haptics disabled the press is ignored entirely: no state change, no effect and no
        // onPressEnd.
        if (!hapticEnabled) return
        isPressed.value = true
        dragOffset.value = 0f
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)

        // The effect runs in the outer scope, so it keeps running until the cancel after release.
        val job = scope.launch {
            MeterDecayEffect(flag1, flag2, onPressStart, view, isPressed, dragOffset)
        }

        // tryAwaitRelease returns on release or cancellation, so the cleanup below runs in both
        // cases.
        tryAwaitRelease()
        isPressed.value = false
        dragOffset.value = 0f
        job.cancel()
        // This launch is never cancelled, so onPressEnd's delayed action runs even after the
        // gesture ends.
        scope.launch {
            DelayedAction(onPressEnd).run()
        }
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
