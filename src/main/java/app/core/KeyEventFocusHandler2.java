/*
 * Key handler for a focusable control. On key-down, D-pad up and down move focus through the
 * FocusManager, while Enter, Space, D-pad centre and numpad Enter submit. The pressed
 * MutableState, shared across events, ties each submit to one press, so holding a key submits once
 * until its key-up clears the flag.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyEventFocusHandler2 extends Lambda implements Function1 {
    public final FocusManager $focusManager;
    public final boolean $handleEnter;
    public final Function0 $onSubmit;
    public final MutableState $pressed$delegate;

    public KeyEventFocusHandler2(FocusManager focusManager, boolean handleEnter, Function0 clickAction, MutableState<Boolean> state) {
        super(1);
        this.$focusManager = focusManager;
        this.$handleEnter = handleEnter;
        this.$onSubmit = clickAction;
        this.$pressed$delegate = state;
    }

    // moves focus with up/down and submits once per press of an activation key
    @Override
    public final Object invoke(Object p0) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) p0).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        int type = event.getAction();
        KeyEventType.Companion types = KeyEventType.Companion;
        boolean isKeyDown = type == KeyEvent.ACTION_DOWN;
        MutableState pressed = this.$pressed$delegate;
        boolean handled = false;
        if (isKeyDown) {
            long key = event.getKeyCode();
            Key.Companion keys = Key.Companion;
            boolean isUp = key == KeyEvent.KEYCODE_DPAD_UP;
            FocusManager focusManager = this.$focusManager;
            if (isUp) {
                // Whatever the focus-move helper returns is reported as whether the event was
                // handled.
                handled = FocusMoves.moveFocusUp(focusManager);
            } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                handled = FocusMoves.moveFocusDown(focusManager);
            } else if (key == KeyEvent.KEYCODE_ENTER
                    || key == KeyEvent.KEYCODE_SPACE
                    || key == KeyEvent.KEYCODE_DPAD_CENTER
                    || key == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // While a key is held, the first key-down sets pressed and submits, and repeats
                // see pressed true and only consume. Holding Enter through three repeats therefore
                // calls onSubmit once. When handleEnter is false, the key is still consumed but
                // nothing runs.
                if (!(Boolean) pressed.getValue() && this.$handleEnter) {
                    pressed.setValue(Boolean.TRUE);
                    this.$onSubmit.invoke();
                }
                handled = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            long key = event.getKeyCode();
            Key.Companion keys = Key.Companion;
            if (!(key == KeyEvent.KEYCODE_ENTER
                    || key == KeyEvent.KEYCODE_SPACE
                    || key == KeyEvent.KEYCODE_DPAD_CENTER
                    || key == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                if (key != KeyEvent.KEYCODE_DPAD_UP) {
                }
            } else {
                pressed.setValue(Boolean.FALSE);
                handled = true;
            }
        }
        return handled;
    }
}
