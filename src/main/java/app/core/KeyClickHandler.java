/*
 * Runs onClick when D-pad center, Enter or numpad Enter is released. Both the press and the
 * release of these keys are consumed, so the press itself fires nothing and reaches no other
 * handler; other keys return false.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyClickHandler extends Lambda implements ValueCallback {
    public final NoArgAction onClick;

    public KeyClickHandler(NoArgAction noArgAction) {
        super(1);
        this.onClick = noArgAction;
    }

    @Override
    public final Object invoke(Object keyEventArg) {
        boolean handled;
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEventArg).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        long key = event.getKeyCode();
        Key.Companion companion = Key.Companion;
        boolean isCenter = key == KeyEvent.KEYCODE_DPAD_CENTER;
        NoArgAction noArgAction = this.onClick;
        if (isCenter || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            // Only the release fires, so a held key that repeats key-down events still clicks
            // once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                noArgAction.invoke();
            }
            // Any action of these keys counts as handled, whether or not onClick ran.
            handled = true;
        } else {
            handled = false;
        }
        return Boolean.valueOf(handled);
    }
}
