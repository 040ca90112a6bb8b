/*
 * Restart lambda for a Compose scope that re-renders TwoActionContent with the two captured
 * content actions. The changed-flag argument Compose passes in is read but not used; the flags
 * captured at construction are used instead.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentUpdateLambda2 extends Lambda implements Function2 {
    public final int changedFlags;
    public final NoArgAction leadingContent;
    public final NoArgAction trailingContent;

    public ContentUpdateLambda2(NoArgAction noArgAction, NoArgAction noArgAction2, int i) {
        super(2);
        this.leadingContent = noArgAction;
        this.trailingContent = noArgAction2;
        this.changedFlags = i;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 1 forces the re-render instead of letting it skip, and updateChangedFlags
        // adjusts the stored flags for this new pass.
        TwoActionContent.render(this.leadingContent, this.trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitObject.INSTANCE;
    }
}
