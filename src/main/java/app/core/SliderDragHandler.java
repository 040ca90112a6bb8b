package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SliderDragHandler extends Lambda implements Function2 {
    public final ConnectionState connectionState;
    public final HapticFeedback haptics;
    public final MutableState offsetX;
    public final MutableState maxOffset;
    public final MutableState startHapticFired;
    public final MutableState endHapticFired;

    public SliderDragHandler(ConnectionState connectionState, HapticFeedback haptics, MutableState<Float> offsetX,
                      MutableState<Float> maxOffset, MutableState<Boolean> startHapticFired, MutableState<Boolean> endHapticFired) {
        super(2);
        this.connectionState = connectionState;
        this.haptics = haptics;
        this.offsetX = offsetX;
        this.maxOffset = maxOffset;
        this.startHapticFired = startHapticFired;
        this.endHapticFired = endHapticFired;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        PointerInputChange change = (PointerInputChange) p1;
        float dragAmount = ((Number) p2).floatValue();
        // Stays 0 for states other than ordinals 0 and 2.
        float coerced = 0.0f;
        // The pointer change is only null-checked; the bar moves by dragAmount alone.
        Intrinsics.g(change, "<anonymous parameter 0>");
        float cursor = ((Number) this.offsetX.getValue()).floatValue();

        // For ordinal 0 the bar moves right, clamped to 0..maxOffset. For ordinal 2 it moves left,
        // clamped to -maxOffset..0.
        switch (this.connectionState.ordinal()) {
            case 0:
                coerced = MathUtils.coerceInFloat(cursor + dragAmount, 0.0f, ((Number) this.maxOffset.getValue()).floatValue());
                break;
            case 2:
                coerced = MathUtils.coerceInFloat((cursor + dragAmount), -((Number) this.maxOffset.getValue()).floatValue(), 0.0f);
                break;
            default:
                break;
        }
        // Any other state resets the offset to zero
        this.offsetX.setValue(coerced);

        // Fraction of full travel in either direction; maxOffset 200 and offset -100 give 0.5. A
        // zero maxOffset gives NaN, so neither haptic fires.
        float progress = Math.abs(((Number) this.offsetX.getValue()).floatValue() / ((Number) this.maxOffset.getValue()).floatValue());

        float f = 0.5f;

        // The halfway tick plays once; the flag blocks repeats until it is set false again.
        if (progress >= f) {
            boolean b = ((Boolean) this.startHapticFired.getValue()).booleanValue();
            if (!b) {
                HapticFeedback hapticFeedback = this.haptics;

                HapticFeedbackType.Companion companion = HapticFeedbackType.Companion;
                long textHandleMove = companion.getTextHandleMove_5zf0vsI();
                hapticFeedback.performHapticFeedback_CdsT49E(textHandleMove);
                this.startHapticFired.setValue(true);
            }
        }

        // At 95% of travel the long-press pulse plays once, guarded by its own flag.
        if (progress >= 0.95f && !((Boolean) this.endHapticFired.getValue()).booleanValue()) {
            HapticFeedback hapticFeedback2 = this.haptics;
            long longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
            hapticFeedback2.performHapticFeedback_CdsT49E(longPress);
            this.endHapticFired.setValue(true);
        }
        return UnitObject.INSTANCE;
    }
}
