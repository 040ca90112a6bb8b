package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps arrow keys to linear focus moves.
 */
public final class FocusOnKeyEvent extends Lambda implements ValueCallback {
    public final FocusManager focusManager;

    public FocusOnKeyEvent(FocusManager focusManager) {
        super(1);
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object eventObj) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) eventObj).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        boolean handled = false;
        // Only key-down is handled, so one press moves focus once. Key-up and other keys return
        // false and keep propagating.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            long keyCode = keyEvent.getKeyCode();
            Key.Companion companion = Key.Companion;
            // Down moves to the next focusable and up to the previous one. The result reports
            // whether focus actually moved.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                handled = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getNext_dhqQ_8s());
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                handled = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getPrevious_dhqQ_8s());
            }
        }
        return Boolean.valueOf(handled);
    }
}
