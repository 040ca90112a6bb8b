/*
 * Adapts a pointer-input block so that each press found by detectTapGestures goes to a new
 * HapticPressGesture built from the stored flags, haptics, scope, view and callbacks. The pressed
 * and offset MutableState fields are shared with the caller, so the caller can observe any value
 * the gesture writes to them.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

private class PressFeedbackJob(
    private val hapticEnabled: Boolean,
    private val haptic: HapticFeedback,
    private val scope: CoroutineScope,
    private val pressed: MutableState<Boolean>,
    private val pressOffset: MutableState<Float>,
    private val longPressEnabled: Boolean,
    private val dragEnabled: Boolean,
    private val onTap: () -> Unit,
    private val view: View,
    private val onLongPress: (() -> Unit)?,
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(pointerInput: PointerInputScope) {
        // Only onPress is given, so no separate tap or long-press callback is registered here; a
        // null onLongPress becomes an empty lambda first.
        pointerInput.detectTapGestures(
            onPress = { with(HapticPressGesture(
                hapticEnabled,
                haptic,
                scope,
                pressed,
                pressOffset,
                longPressEnabled,
                dragEnabled,
                onTap,
                view,
                onLongPress ?: {},
            )) { onPress(it) } },
        )
    }
}
