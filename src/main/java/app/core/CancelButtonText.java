/*
 * Composable label body that renders the text "Cancel" inside a button row. It takes its font size
 * from the captured TextStyles, and every other text parameter is left at its null or zero
 * default.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * "Cancel" label shown inside a text button of the profile backup section.
 */
public final class CancelButtonText extends Lambda implements Function3 {

    public final TextStyles theme;

    public CancelButtonText(TextStyles textStyles) {
        super(3);
        this.theme = textStyles;
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope buttonScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The RowScope receiver must be non-null; this check throws before any drawing happens.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$SkywaveTextButton");
        // The body is skipped only when the changed mask, masked with 81, equals 16 and the
        // composer allows skipping.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2134992077, changed, -1, "com.skywave.android.ui.screens.sections.ProfileBackupSection.<anonymous>.<anonymous> (ProfileBackupSection.kt:660)");
            }

            String label = "Cancel";
            TextStyles styles = this.theme;
            // Only the label and styles.getLabelSize() are supplied. The remaining nulls and
            // zeros, and the final mask 131062, are passed through unchanged.
            ComposeJavaNames.Text__4IGK_g(label, null, 0L, styles.getLabelSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return UnitObject.INSTANCE;
    }
}
