package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavController

class TapFeedbackGesture(private val view: View, private val tapCallback: NavController, private val feedbackState: NavItem) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = scope.awaitTaps()

    suspend fun PointerInputScope.awaitTaps() {
        // detectTapGestures suspends while this pointer block is active, calling the callback on
        // every tap.
        detectTapGestures(
            onTap = TapFeedbackCallback(view, tapCallback, feedbackState)
        )
    }
}

/** The Radio item's tap: a key click, then the item's route with the bottom bar's navigate options. */
class TapFeedbackCallback(private val view: View, private val navController: NavController, private val item: NavItem) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        navController.navigate(item.key) {
            NavigateOptionsBuilder(navController).invoke(this)
            // Radio is the start destination: the pop saves the screen above it under Radio's id too,
            // so restoring Radio's state would bring that screen straight back.
            restoreState = false
        }
    }
}
