/*
 * Restart function object for AppControlSection. When invoked with a Composer, it calls
 * AppControlSection again with the captured content action and the captured flags, with bit 1
 * forced on before updateChangedFlags. The int passed as the second argument is read and
 * discarded.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentUpdateLambda extends Lambda implements Function2 {
    public final NoArgAction content;
    public final int changedFlags;

    public ContentUpdateLambda(NoArgAction content, int changedFlags) {
        super(2);
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Composer composer = (Composer) arg;
        ((Number) changed).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppControlSectionKt.AppControlSection(this.content, composer, updatedFlags);
        return UnitObject.INSTANCE;
    }
}
