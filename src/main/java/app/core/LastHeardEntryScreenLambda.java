/*
 * Restart lambda for one last-heard row. When invoked with a Composer, it calls LastHeardEntryRow
 * again with the entry, text styles and dimensions it captured, so that row can be recomposed
 * without its parent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.LastHeardEntry;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LastHeardEntryScreenLambda extends Lambda implements Function2 {
    public final int $$changed;
    public final TextStyles $colors;
    public final LastHeardEntry $entry;
    public final UiDimensions $spacing;

    public LastHeardEntryScreenLambda(LastHeardEntry lastHeardEntry, TextStyles textStyles, UiDimensions uiDimensions, int i) {
        super(2);
        this.$entry = lastHeardEntry;
        this.$colors = textStyles;
        this.$spacing = uiDimensions;
        this.$$changed = i;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of the captured flags is set before they are run through
        // updateChangedFlags and passed on.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LastHeardScreenKtKt.LastHeardEntryRow(this.$entry, this.$colors, this.$spacing, composer, iUpdateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
