package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Key handler whose result tells Compose whether the event was consumed. Arrow keys try to move
 * focus. Select keys run onSelect on key down only.
 */
public final class FocusKeyListener extends Lambda implements ValueCallback {
    public final FocusManager focusManager;
    public final NoArgAction onSelect;

    public FocusKeyListener(FocusManager focusManager, NoArgAction noArgAction) {
        super(1);
        this.focusManager = focusManager;
        this.onSelect = noArgAction;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).unbox_impl();
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        int eventType = KeyEvent_androidKt.getType_ZmokQxo(keyEvent);
        KeyEventType.Companion companion = KeyEventType.Companion;
        // Only key-down acts. A key-up of a select key is still reported as handled but does not
        // run onSelect again, so one press fires once.
        boolean isKeyDown = KeyEventType.equals_impl0(eventType, companion.getKeyDown_CS__XNY());
        boolean isSelectKey = true;
        boolean handled = false;
        if (isKeyDown) {
            long key = KeyEvent_androidKt.getKey_ZmokQxo(keyEvent);
            Key.Companion keys = Key.Companion;
            if (Key.equals_impl0(key, keys.getDirectionUp_EK5gGoQ())) {
                // The result is whether focus actually moved. With no target in that direction it
                // stays false and the event keeps propagating.
                handled = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getUp_dhqQ_8s());
            } else if (Key.equals_impl0(key, keys.getDirectionDown_EK5gGoQ())) {
                handled = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getDown_dhqQ_8s());
            } else if (Key.equals_impl0(key, keys.getDirectionLeft_EK5gGoQ())) {
                handled = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getLeft_dhqQ_8s());
            } else if (Key.equals_impl0(key, keys.getDirectionRight_EK5gGoQ())) {
                handled = this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getRight_dhqQ_8s());
            } else {
                // Space, Enter, numpad Enter and D-pad center all count as select.
                if (!Key.equals_impl0(key, keys.getSpacebar_EK5gGoQ()) && !Key.equals_impl0(key, keys.getEnter_EK5gGoQ()) && !Key.equals_impl0(key, keys.getNumPadEnter_EK5gGoQ()) && !Key.equals_impl0(key, keys.getDirectionCenter_EK5gGoQ())) {
                    isSelectKey = false;
                }
                if (isSelectKey) {
                    this.onSelect.invoke();
                    handled = true;
                }
            }
        } else if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(keyEvent), companion.getKeyUp_CS__XNY())) {
            long upKey = KeyEvent_androidKt.getKey_ZmokQxo(keyEvent);
            Key.Companion upKeys = Key.Companion;
            if (!Key.equals_impl0(upKey, upKeys.getSpacebar_EK5gGoQ()) && !Key.equals_impl0(upKey, upKeys.getEnter_EK5gGoQ()) && !Key.equals_impl0(upKey, upKeys.getNumPadEnter_EK5gGoQ()) && !Key.equals_impl0(upKey, upKeys.getDirectionCenter_EK5gGoQ())) {
                isSelectKey = false;
            }
            if (isSelectKey) {
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
