/*
 * Lets a slider-like value be driven from a hardware keyboard. Up and down arrows move focus. Left
 * and minus step the value down, and right, plus and equals step it up, clamped to valueRange.
 * Home and End jump to the range ends. Results go out through onValueChange. The value is captured
 * once at construction, so repeated presses on the same instance report the same stepped result
 * until a new handler is built with the updated value. Returning true consumes the event; false
 * lets it propagate.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

class ArrowKeyHandler : Lambda<Boolean>, (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    @JvmField val `$enabled`: Boolean;
    @JvmField val `$focusManager`: FocusManager;
    @JvmField val `$step`: Float;
    @JvmField val `$value`: Float;
    @JvmField val `$valueRange`: ClosedFloatingPointRange<Float>;
    @JvmField val `$onValueChange`: (Float) -> Unit;

    constructor(enabled: Boolean, focusManager: FocusManager, value: Float, stepValue: Float, valueRange: ClosedFloatingPointRange<Float>, onValueChange: (Float) -> Unit) : super(1) {
        this.`$enabled` = enabled;
        this.`$focusManager` = focusManager;
        this.`$value` = value;
        this.`$step` = stepValue;
        this.`$valueRange` = valueRange;
        this.`$onValueChange` = onValueChange;
    }

    @Override
    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val keyEvent = event.nativeKeyEvent;
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // When disabled, every event passes through unconsumed, so parents and focus handling
        // still receive it.
        if (!this.`$enabled`) {
            return false;
        }
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            // Consume the key-up of every key handled on key-down, except up/down
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                val releasedKey = keyEvent.getKeyCode();
                val companion = Key.Companion;
                if (releasedKey == KeyEvent.KEYCODE_DPAD_LEFT || releasedKey == KeyEvent.KEYCODE_DPAD_RIGHT || releasedKey == KeyEvent.KEYCODE_MINUS || releasedKey == KeyEvent.KEYCODE_PLUS || releasedKey == KeyEvent.KEYCODE_EQUALS || releasedKey == KeyEvent.KEYCODE_MOVE_HOME || releasedKey == KeyEvent.KEYCODE_MOVE_END) {
                    return true;
                }
            }
            // Events that are neither down nor up, and key-ups of keys this handler does not act
            // on, are left unconsumed.
            return false;
        }
        val pressedKey = keyEvent.getKeyCode();
        val keys = Key.Companion;
        // moveFocus reports whether focus actually moved, so at the first or last focusable item
        // the key-up or key-down is not consumed and can reach other handlers.
        if (pressedKey == KeyEvent.KEYCODE_DPAD_UP) {
            return this.`$focusManager`.moveFocus(FocusDirection.Up);
        }
        if (pressedKey == KeyEvent.KEYCODE_DPAD_DOWN) {
            return this.`$focusManager`.moveFocus(FocusDirection.Down);
        }
        // Decrement keys are left and minus; the increment set also accepts equals alongside plus.
        if (pressedKey != KeyEvent.KEYCODE_DPAD_LEFT && pressedKey != KeyEvent.KEYCODE_MINUS) {
            if (!(pressedKey == KeyEvent.KEYCODE_DPAD_RIGHT || pressedKey == KeyEvent.KEYCODE_PLUS || pressedKey == KeyEvent.KEYCODE_EQUALS)) {
                if (pressedKey == KeyEvent.KEYCODE_MOVE_HOME) {
                    // Home and End set the bounds directly.
                    this.`$onValueChange`.invoke(this.`$valueRange`.start);
                    return true;
                }
                // Any key outside the handled set is left for other handlers.
                if (pressedKey != KeyEvent.KEYCODE_MOVE_END) {
                    return false;
                }
                this.`$onValueChange`.invoke(this.`$valueRange`.endInclusive);
                return true;
            }
            // Example: value 0.5, step 0.1, range 0..1 reports 0.6, while value 0.95 gives 1.05,
            // which is clamped to 1.0.
            this.`$onValueChange`.invoke((this.`$value` + this.`$step`).coerceIn(this.`$valueRange`));
            return true;
        }
        // Example: value 0.05, step 0.1, range 0..1 reports 0 rather than -0.05.
        this.`$onValueChange`.invoke((this.`$value` - this.`$step`).coerceIn(this.`$valueRange`));
        return true;
    }
}
