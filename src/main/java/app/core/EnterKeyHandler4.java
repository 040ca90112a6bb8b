/*
 * Key handler that runs the captured action when D-pad centre or Enter goes down and reports the
 * event as handled. Every other key, and every key-up, returns false so the event keeps
 * propagating.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterKeyHandler4 extends Lambda implements Function1 {
    public final Function0 $onEnter;

    public EnterKeyHandler4(Function0 clickAction) {
        super(1);
        this.$onEnter = clickAction;
    }

    // fires the action on key-down of the D-pad centre or Enter
    @Override
    public final Object invoke(Object p0) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) p0).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        long key = event.getKeyCode();
        Key.Companion keys = Key.Companion;
        boolean isCenter = key == KeyEvent.KEYCODE_DPAD_CENTER;
        boolean handled = false;
        // Every key-down is acted on, including auto-repeats while the key is held, because no
        // pressed state is tracked here.
        if ((isCenter || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.$onEnter.invoke();
            handled = true;
        }
        return handled;
    }
}
