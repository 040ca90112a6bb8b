/*
 * Handles hardware key events for a PTT button and returns true when an event is consumed. KeyDown
 * and KeyUp toggle the shared pressed flag. Depending on mode and toggleOnClick, they show or hide
 * an overlay, reset progress, give haptic feedback and launch coroutines in scope. The launched
 * animators receive pressed, overlayVisible and progress, so pressed must be set before they
 * start.
 */
package app.core

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles D-pad/keyboard key events for PTT buttons.
 *
 * Supports: DirectionCenter, Enter, Spacebar
 */
private class PressAndHoldKeyHandler(
    private val enabled: Boolean,
    private val mode: PttMode,
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,
    private val toggleOnClick: Boolean,
    private val onClick: () -> Unit,
    private val pressed: MutableState<Boolean>,
    private val overlayVisible: MutableState<Boolean>,
    private val progress: MutableState<Float>,
    private val holdEnabled: Boolean,
    private val releaseEnabled: Boolean,
    private val onHoldAction: () -> Unit,
    private val view: View
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val isCenterKey = keyEvent.key == Key.DirectionCenter ||
                keyEvent.key == Key.Enter ||
                keyEvent.key == Key.Spacebar

        if (!isCenterKey) return false

        return when (keyEvent.type) {
            KeyEventType.KeyDown -> {
                // A repeated KeyDown while already held is consumed without restarting the press.
                // This is checked before enabled, so an ongoing press keeps swallowing repeats.
                if (pressed.value) return true
                // When disabled, returning false lets the key event pass on to other handlers.
                if (!enabled) return false

                pressed.value = true
                when (mode) {
                    // In PUSH mode the overlay appears with progress at 0, and the pulse animator
                    // runs alongside the held key.
                    PttMode.PUSH -> {
                        overlayVisible.value = true
                        progress.value = 0f
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        scope.launch {
                            PulseProgressAnimator(holdEnabled, releaseEnabled, onHoldAction, view, overlayVisible, pressed, progress)
                        }
                    }
                    else -> {
                        // With toggleOnClick, the action fires at once on key down with no
                        // overlay. The later KeyUp then only clears pressed.
                        if (toggleOnClick) {
                            onClick()
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        } else {
                            overlayVisible.value = true
                            progress.value = 0f

                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            scope.launch {
                                progressHapticCoroutine(holdEnabled, releaseEnabled, onHoldAction, view, overlayVisible, pressed, progress)
                            }
                        }
                    }
                }
                true
            }
            KeyEventType.KeyUp -> {
                // A KeyUp with no matching press, for example one that began while disabled, is
                // not consumed.
                if (!pressed.value) return false

                pressed.value = false
                when (mode) {
                    // In PUSH mode onClick runs on release, through delayAndRun in a new
                    // coroutine, after the overlay is hidden.
                    PttMode.PUSH -> {
                        overlayVisible.value = false
                        progress.value = 0f
                        scope.launch {
                            delayAndRun(onClick)
                        }
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    else -> {
                        // Without toggleOnClick, release only hides the overlay and resets
                        // progress; onClick is not called here.
                        if (!toggleOnClick) {
                            overlayVisible.value = false
                            progress.value = 0f
                        }
                    }
                }
                true
            }
            else -> false
        }
    }

}
