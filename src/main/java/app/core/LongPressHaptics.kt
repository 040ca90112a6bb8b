package app.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import kotlin.jvm.internal.Lambda;

class LongPressHaptics(hapticFeedback: HapticFeedback, onTap: () -> Unit) : Lambda<Unit>(1), (Offset) -> Unit {
    @JvmField val haptic: HapticFeedback = hapticFeedback
    @JvmField val onLongPress: () -> Unit = onTap

    @Override
    override fun invoke(obj: Offset) {
        // The press position is ignored. Haptic feedback fires before onLongPress
        // runs, so the vibration precedes any resulting UI change.
        val longPress = HapticFeedbackType.LongPress;
        this.haptic.performHapticFeedback(longPress);
        this.onLongPress.invoke();
    }
}
