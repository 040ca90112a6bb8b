/*
 * Key-event callback that runs onCenterKey when the D-pad center or numpad Enter key goes down. It
 * reports those two keys as handled on both press and release, and returns false for any other key
 * or action. It reads the platform KeyEvent behind the Compose event, so action and key code are
 * compared with android.view.KeyEvent constants.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CenterKeyHandler extends Lambda implements ValueCallback {
    public final NoArgAction onCenterKey;

    public CenterKeyHandler(NoArgAction onCenterKey) {
        super(1);
        this.onCenterKey = onCenterKey;
    }

    @Override
    public final Object invoke(Object arg) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) arg).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        int type = event.getAction();
        KeyEventType.Companion eventTypes = KeyEventType.Companion;
        boolean isKeyDown = type == KeyEvent.ACTION_DOWN;
        boolean handled = false;
        if (isKeyDown) {
            long key = event.getKeyCode();
            Key.Companion keys = Key.Companion;
            // Only these two codes trigger the action; plain KEYCODE_ENTER falls through
            // unhandled. A held key sends repeated ACTION_DOWN events, so onCenterKey can run more
            // than once per press.
            if (key == KeyEvent.KEYCODE_NUMPAD_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER) {
                this.onCenterKey.invoke();
                handled = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // The release of a key already acted on at press is consumed too
            long key = event.getKeyCode();
            Key.Companion keys = Key.Companion;
            if (key == KeyEvent.KEYCODE_NUMPAD_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER) {
                handled = true;
            }
        }

        return handled;
    }
}
