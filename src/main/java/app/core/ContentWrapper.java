/*
 * Recompose lambda that draws the audio options section again with the stored content callback.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentWrapper extends Lambda implements Function2 {
    public final NoArgAction $content;
    public final int $$changed;

    public ContentWrapper(NoArgAction noArgAction, int i) {
        super(2);
        this.$content = noArgAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the saved change flags before updateChangedFlags; the int the
        // caller passes is read and then ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AudioOptionsSectionKt.AudioOptionsSection(this.$content, composer, updatedFlags);
        return UnitObject.INSTANCE;
    }
}
