package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs onClick for center, Enter or numpad Enter, but only when the key is released.
 */
public final class KeyClickHandler extends Lambda implements ValueCallback {
    public final NoArgAction onClick;

    public KeyClickHandler(NoArgAction noArgAction) {
        super(1);
        this.onClick = noArgAction;
    }

    @Override
    public final Object invoke(Object keyEventArg) {
        boolean handled;
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEventArg).unbox_impl();
        Intrinsics.checkNotNullParameter(event, "event");
        long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
        Key.Companion companion = Key.Companion;
        boolean isCenter = Key.equals_impl0(key, companion.getDirectionCenter_EK5gGoQ());
        NoArgAction noArgAction = this.onClick;
        // Both down and up events of these keys are consumed, so the down event never reaches
        // other handlers. Other keys return false and are passed on.
        if (isCenter || Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), companion.getEnter_EK5gGoQ()) || Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), companion.getNumPadEnter_EK5gGoQ())) {
            if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), KeyEventType.Companion.getKeyUp_CS__XNY())) {
                noArgAction.invoke();
            }
            handled = true;
        } else {
            handled = false;
        }
        return Boolean.valueOf(handled);
    }
}
