/*
 * Re-invokes SettingsComponents.SettingsToggleItem with the icon, description, flag, callback and
 * modifier captured at construction, using the Composer given as the first argument. It has the
 * (Composer, Int) shape Compose uses to restart a composable, so the toggle row can be recomposed
 * on its own.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageVectorIconUpdater extends Lambda implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final boolean isTinted;
    public final ValueCallback onAction;
    public final Modifier modifier;
    /**
     * Changed bits of the original call; on each run the lowest bit is ORed in and the result is
     * normalised by updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument on every run.
     */
    public final int defaultFlags;

    public ImageVectorIconUpdater(ImageVector icon, String contentDescription, boolean isTinted, ValueCallback onAction, Modifier modifier, int changed, int defaultFlags) {
        super(2);
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.isTinted = isTinted;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        SettingsComponents.SettingsToggleItem(this.icon, this.contentDescription, this.isTinted, this.onAction, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return UnitObject.INSTANCE;
    }
}
