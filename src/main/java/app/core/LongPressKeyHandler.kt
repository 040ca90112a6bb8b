/*
 * Turns DirectionCenter, Enter and Spacebar key events into press and release actions for a
 * push-to-talk style button. The handler shares the pressed, longPressed, highlighted and offset
 * states with the coroutines it launches, which then drive the visual progress and onLongPress. A
 * KeyDown starts a press only once until the matching KeyUp clears pressed. It returns true only
 * when it consumed the event, so the caller can let unhandled keys pass on.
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

class LongPressKeyHandler(
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val mode: PttMode,
    private val haptic: HapticFeedback,
    private val scope: CoroutineScope,
    private val toggleOnly: Boolean,
    private val onClick: () -> Unit,
    private val pressed: MutableState<Boolean>,
    private val longPressed: MutableState<Boolean>,
    private val highlighted: MutableState<Boolean>,
    private val offset: MutableState<Float>,
    private val onLongPress: () -> Unit,
    private val hostView: View,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        var handled = false

        // Any other key leaves handled false, so it is returned unconsumed.
        if (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter || keyEvent.key == Key.Spacebar) {
            val eventType = keyEvent.type

            if (eventType == KeyEventType.KeyDown) {
                // While pressed.value holds, further KeyDown events are consumed
                // without restarting the press.
                if (pressed.value) {
                    return true
                }

                // When the button is disabled, read-only, or already long-pressed, the KeyDown is
                // not consumed and pressed stays false, so the later KeyUp is ignored too.
                if (enabled && !longPressed.value && !readOnly) {
                    pressed.value = true
                    // In PUSH mode the press itself starts the fade effect. The click is deferred
                    // to release.
                    if (mode == PttMode.PUSH) {
                        highlighted.value = true
                        offset.value = 0f
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        scope.launch(
                            block = { fadeProgressEffect(readOnly, enabled, onLongPress, hostView, highlighted, pressed, offset, longPressed) },
                        )
                    } else {
                        // In toggle-only mode the click fires on key down, and the release only
                        // clears pressed.
                        if (toggleOnly) {
                            onClick()
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        } else {
                            highlighted.value = true
                            offset.value = 0f
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            scope.launch(
                                block = { ProgressAnimationCoroutine(readOnly, enabled, onLongPress, hostView, highlighted, pressed, offset, longPressed).animateProgress() },
                            )
                        }
                    }

                    handled = true
                }
            } else if (eventType == KeyEventType.KeyUp && pressed.value) {
                // Clearing pressed first lets the next KeyDown start a new press.
                pressed.value = false
                if (mode == PttMode.PUSH) {
                    highlighted.value = false
                    offset.value = 0f
                    // onClick runs inside a launched coroutine through delayAndRun, so the click
                    // happens after this handler has returned.
                    scope.launch { delayAndRun(onClick) }

                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                } else if (!toggleOnly) {
                    // Outside PUSH mode, a release without toggleOnly only clears the progress
                    // visuals. Toggle-only mode leaves highlighted and offset as they were.
                    highlighted.value = false
                    offset.value = 0f
                }

                handled = true
            }
        }

        return handled
    }
}
