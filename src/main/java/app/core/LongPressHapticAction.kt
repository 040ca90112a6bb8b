package app.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import kotlin.jvm.internal.Lambda;

/**
 * Long-press callback: when both flags are set, runs {@code onLongPress} and
 * performs long-press haptic feedback.
 */
class LongPressHapticAction(@JvmField val enabled: Boolean, @JvmField val hapticsEnabled: Boolean,
        @JvmField val onLongPress: () -> Unit, @JvmField val haptics: HapticFeedback) : Lambda<Unit>(1), (Offset) -> Unit {

    @Override
    override fun invoke(offset: Offset) {
        // Both flags must be true; if either is false, neither the callback nor the haptic
        // feedback runs.
        if (this.enabled && this.hapticsEnabled) {
            // The callback runs first, so if it throws, no haptic feedback is performed.
            this.onLongPress.invoke();
            val longPress_5zf0vsI = HapticFeedbackType.LongPress;
            haptics.performHapticFeedback(longPress_5zf0vsI);
        }
    }
}
