/*
 * Compose content lambda that draws the "Test Again" label inside a button row, taking the font
 * size from the captured text styles.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadLogsTestAgainButton extends Lambda implements Function3 {

    public final TextStyles styles;

    public ReadLogsTestAgainButton(TextStyles textstyles) {
        super(3);
        styles = textstyles;
    }

    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope rowscope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowscope, "$this$RenmeDorButton");
        // If the masked change flags equal 16 and the composer reports it can skip, the group is
        // skipped and no text is emitted again.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace events are recorded only while tracing is active; this start is paired with the
        // end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1893140825, i, -1, "com.renmedor.android.ui.screens.ReadLogsPermissionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReadLogsPermissionScreen.kt:316)");
        }
        // Only the label and the font size from styles are supplied; the other argument positions
        // are passed as null, zero or false.
        ComposeJavaNames.Text__4IGK_g("Test Again", null, 0L, styles.getButtonFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
