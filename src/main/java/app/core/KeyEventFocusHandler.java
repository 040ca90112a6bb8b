/*
 * Key handler for directional navigation. On key down, D-pad up and down move focus through the
 * FocusManager, and the confirm keys (Enter, Space, D-pad center, numpad Enter) call onSubmit. A
 * Boolean MutableState records that a confirm key is held, so repeated key-down events do not
 * submit again until the matching key-up clears it. The returned Boolean tells the caller whether
 * the event was consumed.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyEventFocusHandler extends Lambda implements ValueCallback {
    public final FocusManager focusManager;
    public final boolean submitOnEnter;
    public final NoArgAction onSubmit;
    public final MutableState pressedState;

    public KeyEventFocusHandler(FocusManager focusManager, boolean submitOnEnter, NoArgAction onSubmit, MutableState<Boolean> pressedState) {
        super(1);
        this.focusManager = focusManager;
        this.submitOnEnter = submitOnEnter;
        this.onSubmit = onSubmit;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke(Object value) {
        // Works on the native Android event, so actions and key codes are compared with the
        // android.view.KeyEvent constants.
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) value).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        int type_ZmokQxo = event.getAction();
        KeyEventType.Companion companion = KeyEventType.Companion;
        boolean flag = type_ZmokQxo == KeyEvent.ACTION_DOWN;
        boolean flag1 = false;
        MutableState mutableState = this.pressedState;
        if (flag) {
            long key_ZmokQxo = event.getKeyCode();
            Key.Companion companion1 = Key.Companion;
            if (key_ZmokQxo == KeyEvent.KEYCODE_DPAD_UP) {
                // Whether the arrow press is consumed follows whatever the FocusMoves helper
                // returns.
                flag1 = FocusMoves.moveFocusUp(this.focusManager);
            } else if (key_ZmokQxo == KeyEvent.KEYCODE_DPAD_DOWN) {
                flag1 = FocusMoves.moveFocusDown(this.focusManager);
            } else if (key_ZmokQxo == KeyEvent.KEYCODE_ENTER || key_ZmokQxo == KeyEvent.KEYCODE_SPACE || key_ZmokQxo == KeyEvent.KEYCODE_DPAD_CENTER || key_ZmokQxo == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Only the first key-down of a press submits; while pressedState is true,
                // auto-repeat events are consumed without calling onSubmit. With submitOnEnter
                // false, confirm keys are consumed but do nothing.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    if (this.submitOnEnter) {
                        mutableState.setValue(true);
                        this.onSubmit.invoke();
                    }
                }
                flag1 = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            long key_ZmokQxo = event.getKeyCode();
            Key.Companion companion1 = Key.Companion;
            if (key_ZmokQxo == KeyEvent.KEYCODE_ENTER || key_ZmokQxo == KeyEvent.KEYCODE_SPACE || key_ZmokQxo == KeyEvent.KEYCODE_DPAD_CENTER || key_ZmokQxo == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Releasing a confirm key re-arms submission for the next press.
                mutableState.setValue(false);
                flag1 = true;
            } else if (key_ZmokQxo != KeyEvent.KEYCODE_DPAD_UP) {
            }
        }
        // Keys not handled above return false, leaving the event to other handlers.
        return flag1;
    }
}
