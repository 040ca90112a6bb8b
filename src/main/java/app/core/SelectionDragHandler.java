/*
 * Turns key events into a one-dimensional slide control that fires onConnected or onDisconnected.
 * Enter, space or D-pad center pressed down fire the action for the current state at once. D-pad
 * right and left move offset by a fixed fraction of maxOffset, positive while DISCONNECTED and
 * negative while CONNECTED, with haptics at half and near-full travel and the action once the
 * slide reaches 80 percent. After an action or a return to rest, offset, dragging and both haptic
 * flags are reset together, and the Boolean result says whether the event was consumed.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionDragHandler extends Lambda implements ValueCallback {
    public final ConnectionState connection;
    public final HapticFeedback haptics;
    public final NoArgAction onConnected;
    public final NoArgAction onDisconnected;
    /**
     * Fraction of maxOffset moved per arrow press.
     */
    public final float speedFactor;
    /**
     * Signed slide position, clamped to 0..maxOffset while DISCONNECTED and to -maxOffset..0 while
     * CONNECTED.
     */
    public final MutableState offset;
    public final MutableState dragging;
    /**
     * This flag and fullHapticShown let the half-way and near-full haptics fire once per slide
     * until the next reset.
     */
    public final MutableState halfHapticShown;
    public final MutableState fullHapticShown;
    /**
     * Track length; when it is not positive the arrow keys are ignored, which also keeps the ratio
     * divisions from dividing by zero.
     */
    public final MutableState maxOffset;

    public SelectionDragHandler(ConnectionState connection, HapticFeedback feedback, NoArgAction onConnected,
                                NoArgAction onDisconnected, float speedFactor, MutableState<Float> offsetState,
                                MutableState<Boolean> draggingState, MutableState<Boolean> halfHapticState, MutableState<Boolean> fullHapticState,
                                MutableState<Float> maxOffsetState) {
        super(1);
        this.connection = connection;
        this.haptics = feedback;
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
        this.speedFactor = speedFactor;
        this.offset = offsetState;
        this.dragging = draggingState;
        this.halfHapticShown = halfHapticState;
        this.fullHapticShown = fullHapticState;
        this.maxOffset = maxOffsetState;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        android.view.KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEvent).getNativeKeyEvent();
        Float zero = 0.0F;
        Intrinsics.checkNotNullParameter(event, "event");
        // These locals alias the same state objects as the fields, so a write through either is
        // seen through both.
        MutableState fullHapticState = this.fullHapticShown;
        MutableState halfHapticState = this.halfHapticShown;
        MutableState draggingState = this.dragging;
        MutableState offsetState = this.offset;
        HapticFeedback hapticFeedback = this.haptics;
        NoArgAction onDisconnected = this.onDisconnected;
        NoArgAction onConnected = this.onConnected;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Only key down acts; the key-up of these keys falls past the whole chain and returns
            // false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                offsetState.setValue(0.0f);
                draggingState.setValue(false);
                halfHapticState.setValue(false);
                fullHapticState.setValue(false);
                ConnectionState connectionState = this.connection;
                // Each of the two states fires its own action with a long-press haptic; any other
                // state still gets the reset and returns true.
                if (connectionState == ConnectionState.CONNECTED) {
                    ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getLongPress_5zf0vsI());
                    onConnected.invoke();
                } else if (connectionState == ConnectionState.DISCONNECTED) {
                    ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getLongPress_5zf0vsI());
                    onDisconnected.invoke();
                }
                return Boolean.TRUE;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Key-up, or a track length of zero or less, falls through to the final false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && ((Number) this.maxOffset.getValue()).floatValue() > 0.0f) {
                // For example, a maxOffset of 200 and a speedFactor of 0.1 give a step of about
                // 20.
                float step = ((Number) this.maxOffset.getValue()).floatValue() * this.speedFactor;
                switch (this.connection) {
                    case DISCONNECTED: {
                        this.dragging.setValue(true);
                        // Presses past the end keep offset at maxOffset rather than beyond it.
                        this.offset.setValue(MathUtils.coerceInFloat(((Number) this.offset.getValue()).floatValue() + step, 0.0f, ((Number) this.maxOffset.getValue()).floatValue()));
                        float ratio = ((Number) this.offset.getValue()).floatValue() / ((Number) this.maxOffset.getValue()).floatValue();
                        // With a step of 20 on a track of 200, the fifth press reaches 100, ratio
                        // 0.5, and fires the half haptic once.
                        if (ratio >= 0.5f && !((Boolean) halfHapticState.getValue()).booleanValue()) {
                            ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getTextHandleMove_5zf0vsI());
                            halfHapticState.setValue(Boolean.TRUE);
                        }
                        // This runs before the 0.8 commit, so a single step landing at 0.95 or
                        // beyond fires this haptic and then the commit haptic in the same press.
                        if (ratio >= 0.95f && !((Boolean) fullHapticState.getValue()).booleanValue()) {
                            ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getLongPress_5zf0vsI());
                            fullHapticState.setValue(Boolean.TRUE);
                        }
                        // With a step of 20 on a track of 200, the eighth press reaches 160, ratio
                        // 0.8, fires onDisconnected and resets, so the 0.95 haptic is only reached
                        // when one step jumps past 0.8.
                        if (ratio >= 0.8f) {
                            ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getLongPress_5zf0vsI());
                            onDisconnected.invoke();
                            offsetState.setValue(zero);
                            draggingState.setValue(Boolean.FALSE);
                            halfHapticState.setValue(false);
                            fullHapticState.setValue(false);
                        }
                        break;
                    }
                    // Moves only while a left-arrow slide is still out (offset below zero) and
                    // never past zero; at rest the key is consumed with no change.
                    case CONNECTED:
                        // Slide back towards the rest position
                        if (((Number) this.offset.getValue()).floatValue() < 0.0f) {
                            this.dragging.setValue(true);
                            this.offset.setValue(MathUtils.coerceInFloat(((Number) this.offset.getValue()).floatValue() + step, -((Number) this.maxOffset.getValue()).floatValue(), 0.0f));
                            // Any value within 0.01 of zero counts as rest and triggers the full
                            // reset.
                            if (((Number) this.offset.getValue()).floatValue() >= -0.01f) {
                                this.offset.setValue(zero);
                                this.dragging.setValue(Boolean.FALSE);
                                this.halfHapticShown.setValue(false);
                                this.fullHapticShown.setValue(false);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returned for every connection state, including ones with no branch of their own.
                return Boolean.TRUE;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN && ((Number) this.maxOffset.getValue()).floatValue() > 0.0f) {
            float step = ((Number) this.maxOffset.getValue()).floatValue() * this.speedFactor;
            switch (this.connection) {
                // Moves only while a right-arrow slide is still out (offset above zero), clamped
                // so it stops at zero.
                case DISCONNECTED:
                    // Slide back towards the rest position
                    if (((Number) this.offset.getValue()).floatValue() > 0.0f) {
                        this.dragging.setValue(true);
                        this.offset.setValue(MathUtils.coerceInFloat(((Number) this.offset.getValue()).floatValue() - step, 0.0f, ((Number) this.maxOffset.getValue()).floatValue()));
                        if (((Number) this.offset.getValue()).floatValue() <= 0.01f) {
                            this.offset.setValue(zero);
                            this.dragging.setValue(Boolean.FALSE);
                            this.halfHapticShown.setValue(false);
                            this.fullHapticShown.setValue(false);
                        }
                    }
                    break;
                case CONNECTED: {
                    this.dragging.setValue(true);
                    this.offset.setValue(MathUtils.coerceInFloat(((Number) this.offset.getValue()).floatValue() - step, -((Number) this.maxOffset.getValue()).floatValue(), 0.0f));
                    // Uses the magnitude of the negative offset so the same thresholds apply;
                    // offset -100 on a track of 200 gives 0.5.
                    float ratio = Math.abs(((Number) this.offset.getValue()).floatValue()) / ((Number) this.maxOffset.getValue()).floatValue();
                    if (ratio >= 0.5f && !((Boolean) halfHapticState.getValue()).booleanValue()) {
                        ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getTextHandleMove_5zf0vsI());
                        halfHapticState.setValue(Boolean.TRUE);
                    }
                    if (ratio >= 0.95f && !((Boolean) fullHapticState.getValue()).booleanValue()) {
                        ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getLongPress_5zf0vsI());
                        fullHapticState.setValue(Boolean.TRUE);
                    }
                    // Reaching 0.8 commits with onConnected and resets, mirroring the right-arrow
                    // commit while DISCONNECTED.
                    if (ratio >= 0.8f) {
                        ComposeJavaNames.performHapticFeedback_CdsT49E(hapticFeedback, ComposeJavaNames.getLongPress_5zf0vsI());
                        onConnected.invoke();
                        offsetState.setValue(zero);
                        draggingState.setValue(Boolean.FALSE);
                        halfHapticState.setValue(false);
                        fullHapticState.setValue(false);
                    }
                    break;
                }
                default:
                    break;
            }
            return Boolean.TRUE;
        }
        // Every other key is reported as not consumed.
        return Boolean.FALSE;
    }
}
