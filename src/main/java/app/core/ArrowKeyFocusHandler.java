/*
 * A key-event handler that moves focus between two Compose items with the D-pad. A shared
 * MutableState records which item is selected, 0 for the left and 1 for the right, and each
 * handled press requests focus on the other FocusRequester and updates that index. The returned
 * Boolean tells the caller whether the event was consumed.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrowKeyFocusHandler extends Lambda implements Function1 {
    public final FocusRequester leftRequester;
    public final FocusRequester rightRequester;
    public final MutableState selectedIndex;

    public ArrowKeyFocusHandler(FocusRequester leftRequester, FocusRequester rightRequester, MutableState<Integer> selectedIndex) {
        super(1);
        this.leftRequester = leftRequester;
        this.rightRequester = rightRequester;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object value) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) value).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only ACTION_DOWN events can be handled, so every key-up returns false.
        boolean isKeyDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        boolean handled = false;
        if (isKeyDown) {
            long key = keyEvent.getKeyCode();
            Key.Companion companion = Key.Companion;
            boolean isLeft = key == KeyEvent.KEYCODE_DPAD_LEFT;
            MutableState index = this.selectedIndex;
            if (isLeft) {
                // Left only acts when the right item is selected. Pressing left at index 0 returns
                // false, so the event is left for other handlers.
                if (((Number) index.getValue()).intValue() == 1) {
                    this.leftRequester.requestFocus();
                    index.setValue(0);
                    handled = true;
                }
            } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT
                    && ((Number) index.getValue()).intValue() == 0) {
                // Focus is requested before the index changes. Pressing right at index 1, or
                // pressing any other key, leaves handled false.
                this.rightRequester.requestFocus();
                index.setValue(1);
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
