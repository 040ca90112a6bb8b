package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Key handler for D-pad style input: Up and Down move focus, and the select keys call onSubmit
 * once per press. The return value tells the caller whether the event was consumed.
 */
public final class KeyEventFocusHandler extends Lambda implements ValueCallback {
    public final FocusManager focusManager;
    public final boolean submitOnEnter;
    public final NoArgAction onSubmit;
    public final MutableState pressedState;

    public KeyEventFocusHandler(FocusManager focusManager, boolean submitOnEnter, NoArgAction onSubmit, MutableState<Boolean> pressedState) {
        super(1);
        this.focusManager = focusManager;
        this.submitOnEnter = submitOnEnter;
        this.onSubmit = onSubmit;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke(Object value) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) value).unbox_impl();
        Intrinsics.checkNotNullParameter(event, "event");
        int type_ZmokQxo = KeyEvent_androidKt.getType_ZmokQxo(event);
        KeyEventType.Companion companion = KeyEventType.Companion;
        // Only key-down and key-up are inspected; any other event type returns false and
        // propagates.
        boolean flag = KeyEventType.equals_impl0(type_ZmokQxo, companion.getKeyDown_CS__XNY());
        boolean flag1 = false;
        MutableState mutableState = this.pressedState;
        if (flag) {
            long key_ZmokQxo = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion1 = Key.Companion;
            if (Key.equals_impl0(key_ZmokQxo, companion1.getDirectionUp_EK5gGoQ())) {
                // The event is consumed only if focus actually moved. At the first or last item
                // the result is false, so parents can handle the key.
                flag1 = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getUp_dhqQ_8s());
            } else if (Key.equals_impl0(key_ZmokQxo, companion1.getDirectionDown_EK5gGoQ())) {
                flag1 = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getDown_dhqQ_8s());
            } else if (Key.equals_impl0(key_ZmokQxo, companion1.getEnter_EK5gGoQ()) || Key.equals_impl0(key_ZmokQxo, companion1.getSpacebar_EK5gGoQ()) || Key.equals_impl0(key_ZmokQxo, companion1.getDirectionCenter_EK5gGoQ()) || Key.equals_impl0(key_ZmokQxo, companion1.getNumPadEnter_EK5gGoQ())) {
                // pressedState latches on the first key-down, so auto-repeated key-downs while the
                // key is held do not submit again. Only a key-up clears it.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    if (this.submitOnEnter) {
                        mutableState.setValue(true);
                        this.onSubmit.invoke();
                    }
                }
                // Select keys are consumed on key-down even when submitOnEnter is false or a press
                // is already latched.
                flag1 = true;
            }
        } else if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), companion.getKeyUp_CS__XNY())) {
            long key_ZmokQxo = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion1 = Key.Companion;
            if (Key.equals_impl0(key_ZmokQxo, companion1.getEnter_EK5gGoQ()) || Key.equals_impl0(key_ZmokQxo, companion1.getSpacebar_EK5gGoQ()) || Key.equals_impl0(key_ZmokQxo, companion1.getDirectionCenter_EK5gGoQ()) || Key.equals_impl0(key_ZmokQxo, companion1.getNumPadEnter_EK5gGoQ())) {
                // Releasing any of the four select keys clears the latch so the next press can
                // submit.
                mutableState.setValue(false);
                flag1 = true;
            } else if (!Key.equals_impl0(key_ZmokQxo, companion1.getDirectionUp_EK5gGoQ())) {
                Key.equals_impl0(key_ZmokQxo, companion1.getDirectionDown_EK5gGoQ());
            }
        }
        return flag1;
    }
}
