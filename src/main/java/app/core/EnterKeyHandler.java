/*
 * Key-event callback for a text field. On a key-down of Enter, numpad Enter or D-pad center, it
 * consumes the event. If submitOnEnter is set, it also passes the current value of the text state
 * to the submit callback.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterKeyHandler extends Lambda implements ValueCallback {
    public final boolean $submitOnEnter;
    public final ValueCallback $onSubmit;
    public final MutableState $textState;

    public EnterKeyHandler(boolean submitOnEnter, ValueCallback onSubmit, MutableState<String> textState) {
        super(1);
        this.$submitOnEnter = submitOnEnter;
        this.$onSubmit = onSubmit;
        this.$textState = textState;
    }

    private Boolean handleKeyEvent(androidx.compose.ui.input.key.KeyEvent keyEvent) {
        KeyEvent event = keyEvent.getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean handled = false;
        // Key-up events fall through with false, so a held press submits once, on the down event.
        if (isKeyDown) {
            long key_ZmokQxo = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            // Only these three codes count as confirm; any other key returns false, so the event
            // is not consumed.
            if (key_ZmokQxo == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (this.$submitOnEnter) {
                    ValueCallback valueCallback = this.$onSubmit;
                    String str = (String) this.$textState.getValue();
                    valueCallback.invoke(str);
                }
                // The confirm key is reported as handled even when submitOnEnter is false, so
                // other key handlers never see it.
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }

    @Override
    public final Object invoke(Object obj) {
        return handleKeyEvent((androidx.compose.ui.input.key.KeyEvent) obj);
    }
}
