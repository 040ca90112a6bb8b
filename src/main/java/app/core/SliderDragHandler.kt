package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

class SliderDragHandler : Lambda<Unit>, (PointerInputChange, Float) -> Unit {
    @JvmField val connectionState: ConnectionState;
    @JvmField val haptics: HapticFeedback;
    @JvmField val offsetX: MutableState<Float>;
    @JvmField val maxOffset: MutableState<Float>;
    @JvmField val startHapticFired: MutableState<Boolean>;
    @JvmField val endHapticFired: MutableState<Boolean>;

    constructor(connectionState: ConnectionState, haptics: HapticFeedback, offsetX: MutableState<Float>,
                      maxOffset: MutableState<Float>, startHapticFired: MutableState<Boolean>, endHapticFired: MutableState<Boolean>) : super(2) {
        this.connectionState = connectionState;
        this.haptics = haptics;
        this.offsetX = offsetX;
        this.maxOffset = maxOffset;
        this.startHapticFired = startHapticFired;
        this.endHapticFired = endHapticFired;
    }


    @Override
    override fun invoke(p1: PointerInputChange, p2: Float) {
        val change = p1;
        val dragAmount = p2;
        // Stays 0 for states other than ordinals 0 and 2.
        var coerced = 0.0f;
        // The pointer change is only null-checked; the bar moves by dragAmount alone.
        Intrinsics.checkNotNullParameter(change, "<anonymous parameter 0>");
        val cursor = this.offsetX.value;

        // For ordinal 0 the bar moves right, clamped to 0..maxOffset. For ordinal 2 it moves left,
        // clamped to -maxOffset..0.
        when (this.connectionState.ordinal) {
            0 ->
                coerced = (cursor + dragAmount).coerceIn(0.0f, this.maxOffset.value);
            2 ->
                coerced = (cursor + dragAmount).coerceIn(-this.maxOffset.value, 0.0f);
            else -> {
            }
        }
        // Any other state resets the offset to zero
        this.offsetX.value = coerced;

        // Fraction of full travel in either direction; maxOffset 200 and offset -100 give 0.5. A
        // zero maxOffset gives NaN, so neither haptic fires.
        val progress = Math.abs(this.offsetX.value / this.maxOffset.value);

        val f = 0.5f;

        // The halfway tick plays once; the flag blocks repeats until it is set false again.
        if (progress >= f) {
            val b = this.startHapticFired.value;
            if (!b) {
                val hapticFeedback = this.haptics;

                val companion = HapticFeedbackType.Companion;
                val textHandleMove = HapticFeedbackType.TextHandleMove;
                hapticFeedback.performHapticFeedback(textHandleMove);
                this.startHapticFired.value = true;
            }
        }

        // At 95% of travel the long-press pulse plays once, guarded by its own flag.
        if (progress >= 0.95f && !this.endHapticFired.value) {
            val hapticFeedback2 = this.haptics;
            val longPress = HapticFeedbackType.LongPress;
            hapticFeedback2.performHapticFeedback(longPress);
            this.endHapticFired.value = true;
        }
    }
}
