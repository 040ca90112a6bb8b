package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker2 extends ArityLambda implements TwoArgFunction {
    public final TwoArgFunction $contentBlock;
    public final ThreeArgFunction $state;
    public final int $$changed;

    public ComposableInvoker2(TwoArgFunction contentBlock, ThreeArgFunction state, int changed) {
        super(2);
        this.$contentBlock = contentBlock;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Sets the lowest bit on the captured flags before updateChangedFlags. The incoming p1 is
        // not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SlotLayout.render(this.$contentBlock, this.$state, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
