/*
 * Composable lambda that draws the fixed label text "Confirm Password" at the label font size
 * taken from the captured TextStyles.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPasswordLabel extends Lambda implements Function2 {
    public final TextStyles $theme;

    public ConfirmPasswordLabel(TextStyles audioDialogTextStyles) {
        super(2);
        this.$theme = audioDialogTextStyles;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Masking with 11 keeps the relevant change bits. A result of exactly 2 means nothing
        // relevant changed, so if the composer allows skipping, it jumps to the group end and no
        // text is emitted.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events start and end only while a trace is in progress, which keeps each start
            // paired with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1362868095, changed, -1, "com.example.app.ui.screens.sections.ProfileBackupSection.<anonymous>.<anonymous>.<anonymous> (ProfileBackupSection.kt:410)");
            }
            ComposeJavaNames.Text__4IGK_g("Confirm Password", null, 0L, this.$theme.getLabelFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
