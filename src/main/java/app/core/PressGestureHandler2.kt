/*
 * Handles a press gesture that marks the shared pressed state and runs HapticFeedbackEffect with
 * the navigation controller and item while the finger is down.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PressGestureHandler2(
    private val scope: CoroutineScope,
    private val isPressed: MutableState<Boolean>,
    private val view: View,
    private val callback: NavController,
    private val handler: NavItem) : suspend (PressGestureScope, Offset) -> Unit {
    /**
     * Lets an instance be passed wherever a suspend press handler is expected by forwarding to the
     * onPress extension.
     */
    override suspend fun invoke(gestureScope: PressGestureScope, offset: Offset) = gestureScope.onPress(offset)

    suspend fun PressGestureScope.onPress(offset: Offset) {
        isPressed.value = true
        // Navigation fires only if the press is held for HapticFeedbackEffect's 500 ms; an earlier
        // release cancels this job first.
        val job = scope.launch {
            HapticFeedbackEffect(view, callback, handler, isPressed)(this)
            // After the effect returns, the pressed state stays set for another 100 ms before it
            // is cleared.
            delay(100)
            isPressed.value = false
        }
        tryAwaitRelease()
        // Clearing here as well means the pressed state ends false whether the press was short or
        // long.
        isPressed.value = false
        job.cancel()
    }
}
