/*
 * Handles hardware key events for a submit action. invoke unwraps the Compose key event to its
 * native Android KeyEvent and hands it to onKeyEvent. On key-down of Enter, numpad Enter or D-pad
 * center, it plays haptic feedback on the captured view and runs onSubmit once. The matching
 * key-up of those keys is also reported as handled, so it does not reach other handlers. Any other
 * key or action returns false.
 */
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
        return Boolean.valueOf(onKeyEvent(((androidx.compose.ui.input.key.KeyEvent) p1).getNativeKeyEvent()));
    }

    public final boolean onKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long key = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            if (key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_NUMPAD_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Feedback is requested before the submit call, so it plays even when onSubmit
                // throws.
                this.$view.performHapticFeedback(6);
                this.$onSubmit.invoke();
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            long key2 = event.getKeyCode();
            Key.Companion companion2 = Key.Companion;
            if (key2 == KeyEvent.KEYCODE_ENTER || key2 == KeyEvent.KEYCODE_NUMPAD_ENTER || key2 == KeyEvent.KEYCODE_DPAD_CENTER) {
                return true;
            }
        }
        return false;
    }
}
