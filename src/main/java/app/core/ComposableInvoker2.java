/*
 * Restart lambda for a composable. When Compose re-runs this scope, it calls invoke with the
 * composer, and invoke renders SlotLayout again with the captured content block, state and change
 * flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposableInvoker2 extends Lambda implements Function2 {
    public final Function2 $contentBlock;
    public final Function3 $state;
    public final int $$changed;

    public ComposableInvoker2(Function2 contentBlock, Function3 state, int changed) {
        super(2);
        this.$contentBlock = contentBlock;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The incoming int is ignored. The captured flags, with their low bit set, go through
        // updateChangedFlags and are passed on instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SlotLayout.render(this.$contentBlock, this.$state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
