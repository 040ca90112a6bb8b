package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Key handler: on key-down of Enter, NumPad Enter or D-pad center it gives
 * haptic feedback and submits; the matching key-up is consumed as well.
 */
public final class EnterKeyHandler2 extends Lambda implements ValueCallback {
    public final View $view;
    public final NoArgAction $onSubmit;

    public EnterKeyHandler2(View view, NoArgAction noArgAction) {
        super(1);
        this.$view = view;
        this.$onSubmit = noArgAction;
    }

    @Override
    public final Object invoke(Object p1) {
        // The boxed Compose KeyEvent is unwrapped to the Android KeyEvent before matching.
        return Boolean.valueOf(onKeyEvent(((androidx.compose.ui.input.key.KeyEvent) p1).unbox_impl()));
    }

    public final boolean onKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A key-down of Enter, NumPad Enter or D-pad center gives haptic feedback and runs the
        // submit action once, then consumes the event.
        if (KeyEvent_androidKt.getType_ZmokQxo(event) == KeyEventType.Companion.getKeyDown_CS__XNY()) {
            long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion = Key.Companion;
            if (Key.equals_impl0(key, companion.getEnter_EK5gGoQ()) || Key.equals_impl0(key, companion.getNumPadEnter_EK5gGoQ()) || Key.equals_impl0(key, companion.getDirectionCenter_EK5gGoQ())) {
                this.$view.performHapticFeedback(6);
                this.$onSubmit.invoke();
                return true;
            }
        } else if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), KeyEventType.Companion.getKeyUp_CS__XNY())) {
            long key2 = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion2 = Key.Companion;
            if (Key.equals_impl0(key2, companion2.getEnter_EK5gGoQ()) || Key.equals_impl0(key2, companion2.getNumPadEnter_EK5gGoQ()) || Key.equals_impl0(key2, companion2.getDirectionCenter_EK5gGoQ())) {
                return true;
            }
        }
        // Other keys and event types return false so they pass on.
        return false;
    }
}
