/*
 * Listens for tap gestures on this pointer scope but handles only long presses, passing them to
 * LongPressHaptics built from the haptic feedback and onTap.
 */
package app.core

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.awaitHapticTapGestures(
    hapticFeedback: HapticFeedback,
    onTap: () -> Unit,
) {

    detectTapGestures(
        onLongPress = LongPressHaptics(
            hapticFeedback = hapticFeedback,
            onTap = onTap
        )
    )
}
