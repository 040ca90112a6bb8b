/*
 * Handles key events for a checkable item. On key down, D-pad up and down move focus, and space,
 * enter, numpad enter or D-pad center flip the checked state and report the new value to onToggle.
 * The key-up of those four keys is also consumed. The returned Boolean tells the caller whether
 * the event was handled.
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

public final class KeyToggleHandler extends Lambda implements ValueCallback {
    public final FocusManager focusManager;
    public final ValueCallback onToggle;
    /**
     * Shared with whatever shows the item; this handler both reads and writes it.
     */
    public final MutableState checked;

    public KeyToggleHandler(FocusManager focusManager, ValueCallback onToggle, MutableState<Boolean> checked) {
        super(1);
        this.focusManager = focusManager;
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        android.view.KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEvent).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // handled is whatever the focus move returns, so a move that fails leaves the key
                // unconsumed.
                handled = FocusMoves.moveFocusUp(this.focusManager);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                handled = FocusMoves.moveFocusDown(this.focusManager);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                MutableState mutableState = this.checked;
                boolean wasChecked = ((Boolean) mutableState.getValue()).booleanValue();
                // The state is written before onToggle runs, so the callback and any reader of the
                // state agree; for example false becomes true and onToggle receives true.
                mutableState.setValue(Boolean.valueOf(!wasChecked));
                this.onToggle.invoke(Boolean.valueOf(!wasChecked));
                handled = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // Consume the key-up of the toggle keys as well
            handled = true;
        }
        // Other keys, and any action other than down or up, return false.
        return Boolean.valueOf(handled);
    }
}
