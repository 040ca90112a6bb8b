/*
 * Composable row content that draws the text "Cancel" using the font size from the held
 * TextStyles. It skips all work when Compose reports that nothing changed and the composer is
 * skipping.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelButtonContent extends Lambda implements Function3 {
    public final TextStyles $strings;

    public CancelButtonContent(TextStyles textStyles) {
        super(3);
        this.$strings = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorButton");
        // Masking changed with 0x51 and comparing the result to 16 tests whether the parameter
        // bits report no change. The group is skipped only when that holds and the composer is
        // also skipping; otherwise the text is emitted.
        if ((changed & 0x51) != 16 || !composer.getSkipping()) {
            // Trace start and trace end sit under the same check, so a started trace section is
            // always closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1891694399, changed, -1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ApplicationOptionsSection.kt:748)");
            }
            ComposeJavaNames.Text__4IGK_g("Cancel", null, 0L, this.$strings.getFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the Text emitted earlier in place instead of drawing it again.
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
