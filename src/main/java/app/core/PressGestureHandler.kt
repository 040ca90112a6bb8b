/*
 * Sets up tap gesture detection for one pressable element. Each press goes to
 * LongPressGestureHandler, and each completed tap goes to LongPressHapticAction and then to
 * TapReleaseHandler. The press, hover, offset, count and time values are shared MutableState
 * objects handed to those handlers, so changes made inside them are visible to whoever owns the
 * states.
 */
package app.core

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class PressGestureHandler(
    private val enabled: Boolean,
    private val longPressEnabled: Boolean,
    private val hapticsEnabled: Boolean,
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,
    private val pressed: MutableState<Boolean>,
    private val hovered: MutableState<Boolean>,
    private val pressOffset: MutableState<Float>,
    private val onTap: () -> Unit,
    private val view: View,
    private val onLongPress: () -> Unit,
    private val pressCount: MutableState<Int>,
    private val lastPressTime: MutableState<Long>,
) {
    /**
     * Must run inside a pointer-input coroutine, because detectTapGestures suspends there while
     * gestures are handled.
     */
    suspend fun detect(pointerInputScope: PointerInputScope) {
        with(pointerInputScope) {
            // A new handler object is built for every press and every tap. In onTap the haptic
            // action runs before the release handler.
            detectTapGestures(
                onPress = { LongPressGestureHandler(
                    enabled, longPressEnabled, hapticsEnabled, haptics, scope,
                    pressed, hovered, pressOffset, onTap, view,
                ).handle(this, it) },
                onTap = { LongPressHapticAction(enabled, longPressEnabled, onLongPress, haptics)(it)
                    TapReleaseHandler(view, lastPressTime, pressCount, pressed).invoke(it) },
            )
        }
    }
}
