package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Acts on numpad Enter or DPAD center at key press. Plain Enter is not matched here.
 */
public final class CenterKeyHandler extends Lambda implements ValueCallback {
    public final NoArgAction onCenterKey;

    public CenterKeyHandler(NoArgAction onCenterKey) {
        super(1);
        this.onCenterKey = onCenterKey;
    }

    @Override
    public final Object invoke(Object arg) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) arg).unbox_impl();
        Intrinsics.checkNotNullParameter(event, "event");
        int type = KeyEvent_androidKt.getType_ZmokQxo(event);
        KeyEventType.Companion eventTypes = KeyEventType.Companion;
        boolean isKeyDown = KeyEventType.equals_impl0(type, eventTypes.getKeyDown_CS__XNY());
        boolean handled = false;
        // The action runs on every key-down of these keys, so each repeated key-down fires it
        // again.
        if (isKeyDown) {
            long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion keys = Key.Companion;
            if (Key.equals_impl0(key, keys.getNumPadEnter_EK5gGoQ()) || Key.equals_impl0(key, keys.getDirectionCenter_EK5gGoQ())) {
                this.onCenterKey.invoke();
                handled = true;
            }
        } else if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), eventTypes.getKeyUp_CS__XNY())) {
            // The release of a key already acted on at press is consumed too
            long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion keys = Key.Companion;
            if (Key.equals_impl0(key, keys.getNumPadEnter_EK5gGoQ()) || Key.equals_impl0(key, keys.getDirectionCenter_EK5gGoQ())) {
                handled = true;
            }
        }

        // Other keys and event types return false and keep propagating.
        return handled;
    }
}
