package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fires haptic feedback and onEnter when Enter, numpad Enter or center is pressed down.
 */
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
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEventArg).unbox_impl();
        Intrinsics.checkNotNullParameter(event, "event");
        int type = KeyEvent_androidKt.getType_ZmokQxo(event);
        KeyEventType.Companion eventTypes = KeyEventType.Companion;
        boolean isKeyDown = KeyEventType.equals_impl0(type, eventTypes.getKeyDown_CS__XNY());
        boolean handled = false;
        // Every key-down of these keys fires the action; nothing tracks whether the key is still
        // held.
        if (isKeyDown) {
            long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion = Key.Companion;
            if (Key.equals_impl0(key, companion.getEnter_EK5gGoQ()) || Key.equals_impl0(key, companion.getNumPadEnter_EK5gGoQ()) || Key.equals_impl0(key, companion.getDirectionCenter_EK5gGoQ())) {
                // The feedback comes before the action, so it is felt even if onEnter takes long
                // or throws.
                this.view.performHapticFeedback(1);
                this.onEnter.invoke();
                handled = true;
            }
        } else if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), eventTypes.getKeyUp_CS__XNY())) {
            long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion = Key.Companion;
            if (Key.equals_impl0(key, companion.getEnter_EK5gGoQ()) || Key.equals_impl0(key, companion.getNumPadEnter_EK5gGoQ()) || Key.equals_impl0(key, companion.getDirectionCenter_EK5gGoQ())) {
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
