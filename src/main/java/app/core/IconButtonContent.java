/*
 * Composable content lambda for an icon button that draws one icon at the theme's normal icon
 * size. It captures the vector, the content description and the dimensions. On each call it either
 * skips, when the composer has nothing to redo, or emits the icon between optional trace markers.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconButtonContent extends Lambda implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final UiDimensions theme;

    public IconButtonContent(ImageVector icon, String contentDescription, UiDimensions theme) {
        super(2);
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the changed flags pass this test and the composer is skipping, the group is skipped
        // and the icon emitted earlier is kept.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are emitted only while a composition trace is running, so they
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1168927048, changed, -1, "com.renmedor.android.ui.components.RenmeDorIconButton.<anonymous> (Buttons.kt:444)");
            }
            // Fixes the icon to the theme's normal icon size.
            Modifier modifier = ComposeJavaNames.size_3ABfNKs(Modifier.Companion, theme.getIconNormal());

            ComposeJavaNames.Icon_ww6aTOc(icon, contentDescription, modifier, 0L, composer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
