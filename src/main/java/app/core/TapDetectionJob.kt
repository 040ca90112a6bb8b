/*
 * Installs tap detection on a pointer-input scope and hands each press to a PressGestureHandler2
 * built from the coroutine scope, the shared pressed state, the view, the NavController held as
 * onTap, and the NavItem; no tap or long-press callbacks are set.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

class TapDetectionJob(
    private val scope: CoroutineScope,
    private val pressed: MutableState<Boolean>,
    private val view: View,
    private val onTap: NavController,
    private val navigator: NavItem,
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(pointerInput: PointerInputScope) {
        pointerInput.detectTapGestures(
            onPress = PressGestureHandler2(scope, pressed, view, onTap, navigator),
        )
    }
}
