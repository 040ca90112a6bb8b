/*
 * Composable body that draws the word "Toggle". It uses the label-large style when the captured
 * flag is true and the body-small style otherwise. It holds only those two captured values, so a
 * change to the flag needs a new instance to restyle the text.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToggleRowContent extends Lambda implements Function2 {
    public final boolean $zoomAllSelected;
    public final TextStyles $colors;

    public ToggleRowContent(boolean z, TextStyles textStyles) {
        super(2);
        this.$zoomAllSelected = z;
        this.$colors = textStyles;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The body is skipped only when the masked flags match this pattern and the composer
        // allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1299529249, i, -1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ApplicationOptionsSection.kt:359)");
        }
        boolean z = this.$zoomAllSelected;
        TextStyles textStyles = this.$colors;
        // The style is the only non-default argument that varies; the text itself stays "Toggle"
        // in both cases.
        ComposeJavaNames.Text__4IGK_g("Toggle", null, 0L, z ? textStyles.getLabelLarge() : textStyles.getBodySmall(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }
}
