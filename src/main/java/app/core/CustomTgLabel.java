package app.core;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Composable content showing the "Custom TG" label
public final class CustomTgLabel extends Lambda implements Function2 {
    /**
     * Supplies labelSize for the label text.
     */
    public final TextStyles textSizes;

    public CustomTgLabel(TextStyles textSizes) {
        super(2);
        this.textSizes = textSizes;
    }

    /**
     * The Text default mask here, 131058, is 4 lower than the 131062 used for the Skip label. That
     * clears bit 2, the color slot, because this call passes an explicit color.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Convert to Composer and int
        Composer composer2 = (Composer) composer;
        int n = ((Number) changed).intValue();
        // Skip when nothing changed
        if ((n & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is active. Every traceEventStart must be paired with
            // the traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1944180632, n, -1,
                    "com.renmedor.android.ui.screens.TGQuickSelectScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TGQuickSelectScreen.kt:132)");
            }
            // Show "Custom TG" in the scheme's onSurfaceVariant color with the label text size
            ComposeJavaNames.Text__4IGK_g(
                /* text = */ "Custom TG",
                /* modifier = */ null,
                /* color = */ ComposeJavaNames.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)),
                /* fontSize = */ this.textSizes.getLabelSize(),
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
                composer2,
                /* $changed = */ 6,
                0,
                131058
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
