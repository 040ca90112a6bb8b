/*
 * Handles one press: when enabled, not locked and not a toggle, it shows the lock overlay with
 * progress reset to 0, buzzes and starts HapticHoldProgress in coroutineScope. Once the press
 * ends, it hides the overlay, resets the progress, cancels that job, launches
 * delayedInvokeAction(onRelease) and buzzes again.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The hold job is cancelled only after tryAwaitRelease returns, so the hold progress is tied to
 * the press, and onRelease is scheduled whether the press ended in a release or a cancellation.
 */
suspend fun PressGestureScope.pressHapticGesture(
    enabled: Boolean,
    isToggle: Boolean,
    haptic: HapticFeedback,
    coroutineScope: CoroutineScope,
    isLockedMode: MutableState<Boolean>,
    showLockOverlay: MutableState<Boolean>,
    lockAnimProgress: MutableState<Float>,
    onLock: () -> Unit,
    hapticFeedbackView: View,
    onRelease: () -> Unit
) { if (enabled && !isLockedMode.value && !isToggle) { showLockOverlay.value = true; lockAnimProgress.value = 0f; haptic.performHapticFeedback(HapticFeedbackType.LongPress); val job = coroutineScope.launch { HapticHoldProgress(isToggle, enabled, onLock, BooleanHolder(), hapticFeedbackView, showLockOverlay, lockAnimProgress, isLockedMode) }; tryAwaitRelease(); showLockOverlay.value = false; lockAnimProgress.value = 0f; job.cancel(); coroutineScope.launch { delayedInvokeAction(onRelease) }; haptic.performHapticFeedback(HapticFeedbackType.LongPress) } }
