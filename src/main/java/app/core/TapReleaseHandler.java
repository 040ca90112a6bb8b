/*
 * Flips a shared visibility flag on a double tap. Each tap measures the time since the previous
 * tap against a 600 ms window, counts consecutive quick taps, and on the second quick tap toggles
 * visible and performs haptic feedback on the view. The last tap time is updated on every tap, so
 * the window is measured between neighbouring taps rather than from the first tap.
 */
package app.core;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.internal.Lambda;

public final class TapReleaseHandler extends Lambda implements ValueCallback {
    public final View $view;
    public final MutableState<Long> $lastTapTime;
    public final MutableState<Integer> $tapCount;
    public final MutableState<Boolean> $visible;

    public TapReleaseHandler(View view, MutableState<Long> lastTapTime, MutableState<Integer> tapCount, MutableState<Boolean> visible) {
        super(1);
        this.$view = view;
        this.$lastTapTime = lastTapTime;
        this.$tapCount = tapCount;
        this.$visible = visible;
    }

    @Override
    public final Object invoke(Object offset) {
        // The tap position is not used; only timing matters.
        Offset tapOffset = (Offset) offset;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: taps at 1000 and 1400 ms give 400 elapsed, so the second tap toggles. Taps at
        // 1000 and 1700 ms give 700, and the count restarts at 1.
        long elapsed = currentTimeMillis - ((Number) this.$lastTapTime.getValue()).longValue();
        MutableState<Integer> tapCount = this.$tapCount;
        // A second tap within 600 ms toggles visibility
        if (elapsed < 600) {
            // A tap after a pause sets the count to 1, so the next tap within 600 ms reaches 2
            // and toggles.
            tapCount.setValue(Integer.valueOf(((Number) tapCount.getValue()).intValue() + 1));
            if (((Number) tapCount.getValue()).intValue() >= 2) {
                MutableState<Boolean> visible = this.$visible;
                visible.setValue(Boolean.valueOf(!visible.getValue()));
                // Resetting to 0 means a third quick tap only reaches 1 and a fourth toggles
                // again.
                tapCount.setValue(0);
                this.$view.performHapticFeedback(0);
            }
        } else {
            tapCount.setValue(1);
        }
        this.$lastTapTime.setValue(Long.valueOf(currentTimeMillis));
        return UnitObject.INSTANCE;
    }
}
