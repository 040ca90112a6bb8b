/*
 * Re-runs StatusCardViews.IsolatedVUMeters with the nine values captured at construction, using
 * the Composer passed as the first argument. It has the (Composer, Int) shape Compose uses to
 * restart a composable on its own.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatParamsContent extends Lambda implements Function2 {
    public final float minWidth;
    public final float maxWidth;
    public final float startX;
    public final float endX;
    public final boolean enabled;
    public final boolean active;
    public final boolean visible;
    public final float threshold;
    public final TextStyles tint;
    /**
     * Changed bits from the original call; each re-run reuses them rather than taking the second
     * invoke argument.
     */
    public final int changedFlags;

    public FloatParamsContent(float minWidth, float maxWidth, float startX, float endX, boolean enabled, boolean active,
                       boolean visible, float threshold, TextStyles tint, int changedFlags) {
        super(2);
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.startX = startX;
        this.endX = endX;
        this.enabled = enabled;
        this.active = active;
        this.visible = visible;
        this.threshold = threshold;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        // The lowest bit is set on the stored flags before updateChangedFlags normalises them, the
        // form Compose expects for a self-restarting call.
        StatusCardViews.IsolatedVUMeters(this.minWidth, this.maxWidth, this.startX, this.endX, this.enabled, this.active, this.visible, this.threshold, this.tint, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitObject.INSTANCE;
    }
}
