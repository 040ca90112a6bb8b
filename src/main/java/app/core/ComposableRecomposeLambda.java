package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda for RenmeDorNavigationHost. Only the changed flags are captured because that
 * composable takes no other arguments.
 */
public final class ComposableRecomposeLambda extends Lambda implements Function2 {
    // single parameter holding the changed flags
    public final int changedFlags;

    public ComposableRecomposeLambda(int changedFlags) {
        super(2);
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1: Composer, p2: Integer (ignored)
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 forces the call to run on restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RenmeDorNavigationKt.RenmeDorNavigation(composer, updatedFlags);
        return UnitObject.INSTANCE;
    }
}
