package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavController

class TapFeedbackGesture(private val view: View, private val tapCallback: NavController, private val feedbackState: NavItem) {
    suspend fun PointerInputScope.awaitTaps() {
        // detectTapGestures suspends while this pointer block is active, calling the callback on
        // every tap.
        detectTapGestures(
            onTap = TapFeedbackCallback(view, tapCallback, feedbackState)
        )
    }
}
