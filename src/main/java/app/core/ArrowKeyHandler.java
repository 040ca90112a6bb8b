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
 * Left or minus steps down, right, plus or equals step up, Home and End jump to the range ends,
 * and up or down move focus.
 */
public final class ArrowKeyHandler extends Lambda implements ValueCallback {
    public final boolean $enabled;
    public final FocusManager $focusManager;
    public final float $step;
    public final float $value;
    public final ValueRange $valueRange;
    public final ValueCallback $onValueChange;

    public ArrowKeyHandler(boolean enabled, FocusManager focusManager, float value, float step, ValueRange valueRange, ValueCallback onValueChange) {
        super(1);
        this.$enabled = enabled;
        this.$focusManager = focusManager;
        this.$value = value;
        this.$step = step;
        this.$valueRange = valueRange;
        this.$onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object event) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // When disabled, every key is left unconsumed.
        if (!this.$enabled) {
            return false;
        }
        // Events that are neither key-down nor key-up are never consumed.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            // Consume the key-up of every key handled on key-down, except up/down
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                long releasedKey = keyEvent.getKeyCode();
                Key.Companion companion = Key.Companion;
                if (releasedKey == KeyEvent.KEYCODE_DPAD_LEFT || releasedKey == KeyEvent.KEYCODE_DPAD_RIGHT || releasedKey == KeyEvent.KEYCODE_MINUS || releasedKey == KeyEvent.KEYCODE_PLUS || releasedKey == KeyEvent.KEYCODE_EQUALS || releasedKey == KeyEvent.KEYCODE_MOVE_HOME || releasedKey == KeyEvent.KEYCODE_MOVE_END) {
                    return true;
                }
            }
            return false;
        }
        long pressedKey = keyEvent.getKeyCode();
        Key.Companion keys = Key.Companion;
        // Up and down are consumed only if focus actually moved.
        if (pressedKey == KeyEvent.KEYCODE_DPAD_UP) {
            return Boolean.valueOf(this.$focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getUp_dhqQ_8s()));
        }
        if (pressedKey == KeyEvent.KEYCODE_DPAD_DOWN) {
            return Boolean.valueOf(this.$focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getDown_dhqQ_8s()));
        }
        // Steps use the value captured at construction, not the last value sent, so repeated
        // presses on one handler give the same result.
        if (pressedKey != KeyEvent.KEYCODE_DPAD_LEFT && pressedKey != KeyEvent.KEYCODE_MINUS) {
            if (!(pressedKey == KeyEvent.KEYCODE_DPAD_RIGHT || pressedKey == KeyEvent.KEYCODE_PLUS || pressedKey == KeyEvent.KEYCODE_EQUALS)) {
                if (pressedKey == KeyEvent.KEYCODE_MOVE_HOME) {
                    // Home and End set the bounds directly; valueRange must be a FloatRange or
                    // this cast fails.
                    this.$onValueChange.invoke(((FloatRange) this.$valueRange).start);
                    return true;
                }
                // Any other key is left unconsumed.
                if (pressedKey != KeyEvent.KEYCODE_MOVE_END) {
                    return false;
                }
                this.$onValueChange.invoke(((FloatRange) this.$valueRange).endInclusive);
                return true;
            }
            // The result is clamped to the range. Example: 0.9 + 0.25 in 0..1 gives 1.
            this.$onValueChange.invoke(((Number) MathUtils.coerceInRange(this.$value + this.$step, this.$valueRange)).floatValue());
            return true;
        }
        // The result is clamped to the range. Example: 0.1 - 0.25 in 0..1 gives 0.
        this.$onValueChange.invoke(((Number) MathUtils.coerceInRange(this.$value - this.$step, this.$valueRange)).floatValue());
        return true;
    }
}
