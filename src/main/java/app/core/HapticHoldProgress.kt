/*
 * Animates a hold-progress value from 0 to 1 in four 50 ms steps, then, if the hold still
 * qualifies, runs onTriggered, marks hapticState and plays haptic feedback.
 */
package app.core

import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun HapticHoldProgress(
    dismissed: Boolean,
    hapticEnabled: Boolean,
    onTriggered: () -> Unit,
    hapticState: BooleanHolder,
    view: View,
    visibleState: MutableState<Boolean>,
    progressState: MutableState<Float>,
    pressedState: MutableState<Boolean>
) {
    // Fill the ring in quarter steps while it stays active
    var progress = 0f
    while (progress < 1f && visibleState.value) {
        // dismissed is a fixed parameter, so when true this hides the ring on the first pass,
        // before any progress is written.
        if (dismissed) {
            visibleState.value = false
            break
        }
        delay(50)
        progress += 0.25f
        progressState.value = if (progress > 1f) 1f else progress
    }
    if (hapticEnabled && !pressedState.value && !dismissed && visibleState.value
    ) {
        onTriggered.invoke()
        hapticState.value = true
        view.performHapticFeedback(0)
    }
}
