package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs onEnter for DPAD center, Enter or numpad Enter. Every other key is left unhandled.
 */
public final class EnterKeyHandler3 extends Lambda implements ValueCallback {
    public final NoArgAction onEnter;

    public EnterKeyHandler3(NoArgAction onEnter) {
        super(1);
        this.onEnter = onEnter;
    }

    @Override
    public final Object invoke(Object arg) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) arg).unbox_impl();
        Intrinsics.checkNotNullParameter(event, "event");
        long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
        Key.Companion keys = Key.Companion;
        boolean handled;
        // Returning false for other keys lets them reach the remaining handlers.
        if (!Key.equals_impl0(key, keys.getDirectionCenter_EK5gGoQ()) && !Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), keys.getEnter_EK5gGoQ()) && !Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), keys.getNumPadEnter_EK5gGoQ())) {
            handled = false;
        } else {
            // Confirm keys are consumed on both press and release; the action fires on release
            if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), KeyEventType.Companion.getKeyUp_CS__XNY())) {
                this.onEnter.invoke();
            }
            // The press is consumed too, so no other handler acts on it before the release fires.
            handled = true;
        }

        return handled;
    }
}
