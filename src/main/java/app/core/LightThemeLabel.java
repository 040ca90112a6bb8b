/*
 * Composable content lambda that draws the "Light" text for the theme choice, taking its size from
 * the captured TextStyles. It skips itself when the composer allows, and it records trace events
 * only while tracing is on.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: ApplicationOptionsSection.kt */
public final class LightThemeLabel extends Lambda implements Function2 {
    /**
     * Label for the light-theme choice. Only its text size depends on the dark flag.
     */
    public final boolean dark;
    /**
     * Supplies both candidate sizes, and the getters are called each time the body runs rather
     * than read once at construction.
     */
    public final TextStyles colors;

    public LightThemeLabel(boolean z, TextStyles colorPalette) {
        super(2);
        this.dark = z;
        this.colors = colorPalette;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the masked changed flags equal 2 and the composer reports skipping, the previous
        // output is kept and the label is not emitted again.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end trace calls bracket the body, and each is guarded by its own
            // isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(798601170, i, -1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ApplicationOptionsSection.kt:260)");
            }
            // darkSize is used while dark is set, lightSize otherwise.
            ComposeJavaNames.Text__4IGK_g("Light", null, 0L, this.dark ? this.colors.getDarkSize() : this.colors.getLightSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
