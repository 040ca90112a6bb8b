/*
 * Key handler for Compose that turns D-pad presses into focus moves and select keys into a
 * callback, then returns whether the event was handled. On key down, the four D-pad arrows move
 * focus through the FocusManager and report the move's own result. On key down, space, enter,
 * numpad enter and D-pad center call onSelect and report true. On key up, the same four select
 * keys report true without calling onSelect again, so the release of a handled press is consumed
 * as well. Any other key or action returns false.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusKeyListener extends Lambda implements ValueCallback {
    public final FocusManager focusManager;
    public final NoArgAction onSelect;

    public FocusKeyListener(FocusManager focusManager, NoArgAction noArgAction) {
        super(1);
        this.focusManager = focusManager;
        this.onSelect = noArgAction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The checks below use the native Android KeyEvent, so the action and key code are
        // compared with the android.view.KeyEvent constants.
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        int eventType = keyEvent.getAction();
        KeyEventType.Companion companion = KeyEventType.Companion;
        boolean isKeyDown = eventType == KeyEvent.ACTION_DOWN;
        // isSelectKey starts true and is cleared when the key is none of the four select keys.
        // handled stays false unless a branch sets it.
        boolean isSelectKey = true;
        boolean handled = false;
        if (isKeyDown) {
            long key = keyEvent.getKeyCode();
            Key.Companion keys = Key.Companion;
            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                // Reports whatever moveFocusUp returns, so an arrow with nowhere to move may come
                // back unhandled. The same holds for the other three arrows.
                handled = FocusMoves.moveFocusUp(this.focusManager);
            } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                handled = FocusMoves.moveFocusDown(this.focusManager);
            } else if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                handled = FocusMoves.moveFocusLeft(this.focusManager);
            } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                handled = FocusMoves.moveFocusRight(this.focusManager);
            } else {
                if (key != KeyEvent.KEYCODE_SPACE && key != KeyEvent.KEYCODE_ENTER && key != KeyEvent.KEYCODE_NUMPAD_ENTER && key != KeyEvent.KEYCODE_DPAD_CENTER) {
                    isSelectKey = false;
                }
                if (isSelectKey) {
                    this.onSelect.invoke();
                    handled = true;
                }
            }
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Key up repeats the select-key test but skips the arrows. Arrow releases therefore
            // return false.
            long upKey = keyEvent.getKeyCode();
            Key.Companion upKeys = Key.Companion;
            if (upKey != KeyEvent.KEYCODE_SPACE && upKey != KeyEvent.KEYCODE_ENTER && upKey != KeyEvent.KEYCODE_NUMPAD_ENTER && upKey != KeyEvent.KEYCODE_DPAD_CENTER) {
                isSelectKey = false;
            }
            if (isSelectKey) {
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
