/*
 * Runs onEnter with haptic feedback when Enter, numpad Enter or D-pad center goes down, and
 * consumes the matching release. Each key-down, including repeats while the key is held, fires
 * onEnter again. Other keys and actions return false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HapticKeyHandler extends Lambda implements ValueCallback {
    public final View view;
    public final NoArgAction onEnter;

    public HapticKeyHandler(View view, NoArgAction noArgAction) {
        super(1);
        this.view = view;
        this.onEnter = noArgAction;
    }

    @Override
    public final Object invoke(Object keyEventArg) {
        // The argument must be a Compose KeyEvent; its wrapped Android event supplies the action
        // and key code.
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEventArg).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        int type = event.getAction();
        KeyEventType.Companion eventTypes = KeyEventType.Companion;
        boolean isKeyDown = type == KeyEvent.ACTION_DOWN;
        boolean handled = false;
        if (isKeyDown) {
            long key = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            if (key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_NUMPAD_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Feedback comes before onEnter, so it plays even if onEnter throws.
                this.view.performHapticFeedback(1);
                this.onEnter.invoke();
                handled = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            long key = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            // Consuming the release keeps it from reaching other handlers; no action runs on it.
            if (key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_NUMPAD_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER) {
                handled = true;
            }
        }
        // Boxed because the callback's result type is Object.
        return Boolean.valueOf(handled);
    }
}
