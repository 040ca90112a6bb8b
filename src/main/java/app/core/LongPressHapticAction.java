package app.core;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import kotlin.jvm.internal.Lambda;

/**
 * Long-press callback: when both flags are set, runs {@code onLongPress} and
 * performs long-press haptic feedback.
 */
public final class LongPressHapticAction extends Lambda implements ValueCallback {
    public final boolean enabled;
    public final boolean hapticsEnabled;
    public final NoArgAction onLongPress;
    public final HapticFeedback haptics;

    public LongPressHapticAction(boolean enabled, boolean hapticsEnabled,
            NoArgAction onLongPress, HapticFeedback haptics) {
        super(1);
        this.enabled = enabled;
        this.hapticsEnabled = hapticsEnabled;
        this.onLongPress = onLongPress;
        this.haptics = haptics;
    }

    @Override
    public Object invoke(Object offset) {
        // Both flags must be true; if either is false, neither the callback nor the haptic
        // feedback runs.
        if (this.enabled && this.hapticsEnabled) {
            // The callback runs first, so if it throws, no haptic feedback is performed.
            this.onLongPress.invoke();
            int longPress_5zf0vsI = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
            haptics.performHapticFeedback_CdsT49E(longPress_5zf0vsI);
        }
        return UnitObject.INSTANCE;
    }
}
