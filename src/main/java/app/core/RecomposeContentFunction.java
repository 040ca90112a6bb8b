/*
 * Two-argument Compose lambda that restarts BuyMeACoffeeScreen with the captured content.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeContentFunction extends Lambda implements Function2 {
    public final NoArgAction content;
    public final int changed;
    public final int defaultFlags;

    public RecomposeContentFunction(NoArgAction content, int changed, int defaultFlags) {
        super(2);
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        // The int argument passed by the composer is ignored. Instead, the saved changed mask,
        // with bit 0 set, goes through updateChangedFlags and is handed to the restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultFlags = this.defaultFlags;
        SupportScreensKt.BuyMeACoffeeScreen(this.content, composer, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
