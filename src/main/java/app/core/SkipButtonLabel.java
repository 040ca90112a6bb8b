package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Composable content of the "Skip" button
public final class SkipButtonLabel extends Lambda implements Function3 {
    /**
     * Supplies buttonSize for the button text.
     */
    public final TextStyles textStyles;

    public SkipButtonLabel(TextStyles textStyles) {
        super(3);
        this.textStyles = textStyles;
    }

    /**
     * Content of the Skip button. Color 0L is left unspecified, so the text takes the color the
     * button provides. The default mask 131062 includes the color slot for that reason.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // arg1: RowScope, arg2: Composer, arg3: Integer of changed flags
        RowScope rowScope = (RowScope) arg1;
        Composer composer = (Composer) arg2;
        int changed = ((Number) arg3).intValue();

        // The receiver is the RowScope of the button content; a null receiver throws.
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorOutlinedButton");

        // if execution can be skipped, skip to group end
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd must stay paired inside this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1032245629, changed, -1,
                    "com.renmedor.android.ui.components.BatteryOptimizationDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatteryOptimizationDialog.kt:154)");
            }

            // Render "Skip" text using the button text size
            TextKt.Text__4IGK_g(
                /* text = */ "Skip",
                /* modifier = */ null,
                /* color = */ 0L,
                /* fontSize = */ this.textStyles.getButtonSize(),
                /* fontStyle = */ null,
                /* fontWeight = */ null,
                /* fontFamily = */ null,
                /* letterSpacing = */ 0L,
                /* textDecoration = */ null,
                /* textAlign = */ null,
                /* lineHeight = */ 0L,
                /* overflow = */ 0,
                /* softWrap = */ false,
                /* maxLines = */ 0,
                /* minLines = */ 0,
                /* onTextLayout = */ null,
                /* style = */ null,
                /* composer = */ composer,
                /* $changed = */ 6,
                0,
                131062
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return UnitObject.INSTANCE;
    }
}
