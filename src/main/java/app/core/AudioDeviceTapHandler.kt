/*
 * Bridges Compose tap detection to the audio device handlers. Each press goes to
 * pressHapticGesture with the captured flags, haptics, scope and state. Each completed tap goes to
 * a TapReleaseHandler built over the view and the shared press state. The pressed state reaches
 * both paths.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class AudioDeviceTapHandler(private val isSelected: Boolean, private val isEnabled: Boolean, private val hapticFeedback: HapticFeedback, private val coroutineScope: CoroutineScope, private val pressed: MutableState<Boolean>, private val focused: MutableState<Boolean>, private val progress: MutableState<Float>, private val onClick: () -> Unit, private val view: View, private val onTap: () -> Unit, private val pressPosition: MutableState<Long>, private val pressCount: MutableState<Int>) {
    /**
     * Suspends inside detectTapGestures for as long as the calling pointerInput coroutine stays
     * active.
     */
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        // A new TapReleaseHandler is built for each tap, so anything kept between taps lives only
        // in the shared MutableState values.
        pointerInputScope.detectTapGestures(onPress = { pressHapticGesture(isSelected, isEnabled, hapticFeedback, coroutineScope, pressed, focused, progress, onClick, view, onTap) }, onTap = { TapReleaseHandler(view, pressPosition, pressCount, pressed).invoke(it) })
    }
}
