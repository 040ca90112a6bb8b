/*
 * Key-event callback for confirm keys. D-pad center, Enter and numpad Enter are all consumed, and
 * onEnter runs once per press, on release. Every other key returns false so it can be handled
 * elsewhere.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterKeyHandler3 extends Lambda implements ValueCallback {
    public final NoArgAction onEnter;

    public EnterKeyHandler3(NoArgAction onEnter) {
        super(1);
        this.onEnter = onEnter;
    }

    @Override
    public final Object invoke(Object arg) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) arg).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        long key = event.getKeyCode();
        Key.Companion keys = Key.Companion;
        boolean handled;
        // A repeated ACTION_DOWN sent while one of these keys is held is still consumed, but it
        // never runs onEnter, since only ACTION_UP does.
        if (key != KeyEvent.KEYCODE_DPAD_CENTER && event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            handled = false;
        } else {
            // Confirm keys are consumed on both press and release; the action fires on release
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.onEnter.invoke();
            }
            handled = true;
        }

        return handled;
    }
}
