/*
 * Holds only the int flags captured when ReportDrawn was first composed. Compose calls invoke with
 * a Composer when it restarts that scope, and the int passed alongside it is read and discarded in
 * favor of the captured flags.
 */
package app.core;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that reruns ReportDrawn, forcing recomposition by OR-ing 1 into the captured
 * flags.
 */
public final class RecomposeUpdater extends Lambda implements Function2 {
    public final int flags;

    public RecomposeUpdater(int flags) {
        super(2);
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Composer composer = (Composer) arg;
        ((Number) changed).intValue();
        ReportDrawnKt.ReportDrawn(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return UnitObject.INSTANCE;
    }
}
