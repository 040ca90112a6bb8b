/*
 * Captures every argument of one AdvancedAudioSettingsScreen call, together with two change
 * bitmasks and a defaults bitmask, and replays that call when invoked with a Composer. Invocation
 * takes the Composer from its first argument and unboxes and discards the second. It then passes
 * the stored masks through RecomposeScopeImplKt.updateChangedFlags and calls the screen with the
 * same values in the same order.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableInvoker extends Lambda implements Function2 {
    public final boolean enabled;
    public final ValueCallback onChange;
    public final TxQuality selection;
    public final float handleWidth;
    public final float handleHeight;
    public final float handleSpacing;
    public final float anchorX;
    public final float anchorY;
    public final float threshold;
    public final ValueCallback onStart;
    public final ValueCallback onEnd;
    public final ValueCallback onDrag;
    public final ValueCallback onDragStop;
    public final ValueCallback onCancel;
    public final ValueCallback onFinish;
    public final NoArgAction onDismiss;
    /**
     * The two change masks go to the screen as its two change arguments after updating;
     * defaultFlags is passed through exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public ComposableInvoker(boolean enabled, ValueCallback onChange, TxQuality selection, float handleWidth, float handleHeight, float spacing, float anchorX, float anchorY, float threshold,
                             ValueCallback onStart, ValueCallback onEnd, ValueCallback onDrag, ValueCallback onDragStop, ValueCallback onCancel,
                             ValueCallback onFinish, NoArgAction onDismiss, int changedFlags, int changedFlags1, int defaultFlags) {
        // Arity 2 matches invoke's two arguments, the Composer and a boxed int.
        super(2);
        this.enabled = enabled;
        this.onChange = onChange;
        this.selection = selection;
        this.handleWidth = handleWidth;
        this.handleHeight = handleHeight;
        this.handleSpacing = spacing;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.threshold = threshold;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onDrag = onDrag;
        this.onDragStop = onDragStop;
        this.onCancel = onCancel;
        this.onFinish = onFinish;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object encoder) {
        // The second argument is only unboxed; a null or non-Number value there throws before the
        // screen is called.
        Composer composer2 = (Composer) composer;
        ((Number) encoder).intValue();
        // Only the first mask gets its lowest bit set before the update; for example changedFlags
        // 0 is sent in as 1, while changedFlags1 is updated as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        AdvancedAudioSettingsScreenKt.AdvancedAudioSettingsScreen(
                this.enabled, this.onChange, this.selection, this.handleWidth, this.handleHeight,
                this.handleSpacing, this.anchorX, this.anchorY, this.threshold, this.onStart,
                this.onEnd, this.onDrag, this.onDragStop, this.onCancel, this.onFinish,
                this.onDismiss, composer2, updateChangedFlags, updateChangedFlags1, this.defaultFlags
        );
        // The call is made only for its effect on the composition, so the caller gets the shared
        // unit value.
        return UnitObject.INSTANCE;
    }
}
