/*
 * Stores the arguments of one StatusCardViews.VUMeterRow call and replays them when invoked with a
 * Composer. The row is composed again with the same text, the three floats, the boolean and the
 * TextStyles.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableContentRenderer extends Lambda implements Function2 {
    public final float $currentMemoryUsageMb;
    public final String $currentMemoryUsageText;
    public final boolean $manualGcFeedback;
    public final float $memoryUsagePercent;
    public final float $performanceFactor;
    public final TextStyles $readyRadioModuleStatus;
    public final int $radioModuleConnectionStatus;

    public ComposableContentRenderer(String str, float f, float f2, boolean z, float f3, TextStyles textStyles, int changed) {
        super(2);
        this.$currentMemoryUsageText = str;
        this.$memoryUsagePercent = f;
        this.$currentMemoryUsageMb = f2;
        this.$manualGcFeedback = z;
        this.$performanceFactor = f3;
        this.$readyRadioModuleStatus = textStyles;
        // This field holds the constructor's changed mask and is used only to build the change
        // flags of the replayed call.
        this.$radioModuleConnectionStatus = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // The values go in constructor order, but the mask has bit 0 set by OR-ing with 1 and
        // passes through updateChangedFlags before it is given as the final argument.
        StatusCardViews.VUMeterRow(
                this.$currentMemoryUsageText,
                this.$memoryUsagePercent,
                this.$currentMemoryUsageMb,
                this.$manualGcFeedback,
                this.$performanceFactor,
                this.$readyRadioModuleStatus,
                composer2,
                RecomposeScopeImplKt.updateChangedFlags(this.$radioModuleConnectionStatus | 1));
        return Unit.INSTANCE;
    }

}
