/*
 * Composable content drawing the text "Simple", sized by whether its option is selected.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SimpleTextLambda extends Lambda implements Function2 {
    public final TextStyles colors;
    public final boolean selected;

    public SimpleTextLambda(boolean selected, TextStyles textStyles) {
        super(2);
        this.selected = selected;
        this.colors = textStyles;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // The flags test lets a skipping composer jump to the end of the group instead of emitting
        // the text again.
        if ((intValue & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1443783518, intValue, -1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ApplicationOptionsSection.kt:440)");
            }
            // Only the size varies: colors supplies the selected or unselected size, picked by
            // selected.
            ComposeJavaNames.Text__4IGK_g("Simple", null, 0L, this.selected ? this.colors.getSelectedSize() : this.colors.getUnselectedSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // This early return only skips the final line; both paths give Unit.
                return UnitObject.INSTANCE;
            }
        } else {
            // Keeps the earlier output of this group unchanged.
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
