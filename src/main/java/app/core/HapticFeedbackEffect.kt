package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HapticFeedbackEffect(
    private val view: View,
    private val navController: NavHostController,
    private val route: NavItem,
    private val pressedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A 500 ms hold threshold: if the press ended before this, nothing happens.
        delay(500)
        // Still pressed after the delay: treat as a long press
        if (pressedState.value) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The empty block navigates with default options, so earlier destinations stay on the
            // back stack.
            navController.navigate(route.key) {
            }
        }
    }
}
