/*
 * Key handler that moves focus with the directional pad. Only key-down events count: D-pad down
 * moves focus to the next element and D-pad up to the previous one. The result is whether the
 * focus manager actually moved focus. Key-up events and other keys return false.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

class FocusOnKeyEvent : Lambda<Any?>, ValueCallback {
    @JvmField val focusManager: FocusManager;

    constructor(focusManager: FocusManager) : super(1) {
        this.focusManager = focusManager;
    }

    @Override
    override fun invoke(eventObj: Any?): Any? {
        // The Compose key event is unwrapped to its Android event, so an argument of any other
        // type fails with a ClassCastException.
        val keyEvent = (eventObj as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent;
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        var handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            val keyCode = keyEvent.getKeyCode();
            val companion = Key.Companion;
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                handled = this.focusManager.moveFocus(FocusDirection.Next);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                handled = this.focusManager.moveFocus(FocusDirection.Previous);
            }
        }
        return handled;
    }
}
