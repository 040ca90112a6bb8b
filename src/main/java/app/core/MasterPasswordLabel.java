/*
 * Draws the text Master Password as a Compose content lambda, using the font size from the
 * captured TextStyles. The composer arrives as the first argument and the change flags as the
 * second. When the flags show no changed input and the composer is skipping, the lambda skips its
 * group instead of composing again.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MasterPasswordLabel extends Lambda implements Function2 {
    public final TextStyles theme;

    public MasterPasswordLabel(TextStyles theme) {
        super(2);
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object receiver, Object composer) {
        Composer $composer = (Composer) receiver;
        int $changed = ((Number) composer).intValue();
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace events open and close only while a composition trace is running, and they
            // bracket the text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1572098803, $changed, -1, "com.renmedor.android.ui.screens.sections.ProfileBackupSection.<anonymous>.<anonymous>.<anonymous> (ProfileBackupSection.kt:571)");
            }
            // Only the text, the font size and the composer carry real values; the other arguments
            // are nulls and zeros, and the final integers are Compose call flags.
            ComposeJavaNames.Text__4IGK_g(
                    "Master Password",
                    null,
                    0,
                    theme.getFontSize(),
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    6,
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
