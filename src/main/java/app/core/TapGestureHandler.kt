/*
 * Pointer-input block that listens for taps only when enabled. It hands each press to a new
 * PressIndicatorAction built from the shared scope, visibility state, timeout, view and onTap.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

private class TapGestureHandler(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val timeoutMillis: Long,
    private val view: View,
    private val onTap: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Gestures are only detected while enabled
        if (!enabled) {
            return
        }
        // Only onPress is supplied. Each press gets its own PressIndicatorAction, and onPressed
        // receives the press offset.
        pointerScope.detectTapGestures(
            onPress = { with(PressIndicatorAction(scope, visibleState, timeoutMillis, enabled, view, onTap)) { onPressed(it) } }
        )
    }
}
