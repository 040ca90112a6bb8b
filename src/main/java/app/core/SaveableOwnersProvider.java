/*
 * Composable content lambda used inside a navigation owners provider. Unless the changed flags
 * allow skipping and the composer is skipping, it calls SaveableStateProvider with the captured
 * state holder and content. When tracing is active, it wraps that call in trace events.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveableOwnersProvider extends Lambda implements Function2 {
    public final SaveableStateHolder holder;
    public final Function2 content;
    public final int flags;

    public SaveableOwnersProvider(SaveableStateHolder holder, Function2 content, int flags) {
        super(2);
        this.holder = holder;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Composer composer = (Composer) arg;
        int changedFlags = ((Number) changed).intValue();
        // The group is skipped only when the flags masked with 11 equal exactly 2 and the composer
        // may skip. Flags 2 or 6 (6 & 11 = 2) qualify; flags 3 (low bit set) do not.
        if ((changedFlags & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-52928304, changedFlags, -1, "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:51)");
            }

            int shifted = this.flags >> 3;
            int stableBit = 8;
            byte mask = 112;
            // The captured flags are shifted down 3 places, kept only within mask 112, and then
            // OR-ed with 8. For example, flags 896 become 112 | 8 = 120.
            NavBackStackEntryProviderKt.access$SaveableStateProvider(this.holder, this.content, composer, shifted & mask | stableBit);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return UnitObject.INSTANCE;
    }
}
