package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Press handling goes to PressGestureHandler3 and taps go to LongPressHapticAction;
 * detectTapGestures keeps suspending until this pointer input scope is cancelled.
 */
suspend fun PointerInputScope.tapFeedbackGesture(
    enabled: Boolean,
    hapticsEnabled: Boolean,
    hapticFeedback: HapticFeedback,
    scope: CoroutineScope,
    pressedState: MutableState<Boolean>,
    offsetState: MutableState<Float>,
    consumeEvents: Boolean,
    longPressEnabled: Boolean,
    onPress: () -> Unit,
    view: View,
    onLongPress: () -> Unit
) {
    detectTapGestures(
        onPress = { pressGestureHandler3(it, enabled, hapticsEnabled, hapticFeedback, scope, pressedState, offsetState, consumeEvents, longPressEnabled, onPress, view) },
        onTap = LongPressHapticAction(enabled, longPressEnabled, onLongPress, hapticFeedback)
    )
}
