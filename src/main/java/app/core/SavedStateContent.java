/*
 * Restart lambda for a navigation back stack entry's owner provider. It captures the entry, the
 * saveable state holder and the content, and replays that call with the Composer passed in. There
 * is no default mask; only the change flags are adjusted.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that calls NavBackStackEntryProviderKt.LocalOwnersProvider again with the captured arguments.
 */
public final class SavedStateContent extends Lambda implements Function2 {
    public final int $$changed;
    public final Function2 $content;
    public final NavBackStackEntry $navState;
    public final SaveableStateHolder $stateHolder;

    public SavedStateContent(NavBackStackEntry $navState, SaveableStateHolder $stateHolder, Function2 $content, int $changed) {
        super(2);
        this.$navState = $navState;
        this.$stateHolder = $stateHolder;
        this.$content = $content;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        // The lowest bit of the captured flags is set before updateChangedFlags, e.g. 4 becomes 5;
        // the flags argument itself is only unboxed.
        NavBackStackEntryProviderKt.LocalOwnersProvider(this.$navState, this.$stateHolder, this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return UnitObject.INSTANCE;
    }
}
