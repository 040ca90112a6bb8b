/*
 * Composable body that draws the fixed text "Encrypt Backup" in the theme's onSurface color, at
 * the label font size from the captured textStyles, skipping when the composer allows it.
 */
package app.core;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EncryptBackupLabel extends Lambda implements Function2 {
    public final TextStyles textStyles;

    public EncryptBackupLabel(TextStyles textStyles) {
        super(2);
        this.textStyles = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-835220743, intValue, -1, "com.renmedor.android.ui.screens.sections.ProfileBackupSection.<anonymous> (ProfileBackupSection.kt:329)");
            }
            // Only the text, color and font size are set, and most other arguments are null, zero
            // or false. The color is read from MaterialTheme's color scheme on each run, so it
            // follows the current theme.
            ComposeJavaNames.Text__4IGK_g("Encrypt Backup", null, ComposeJavaNames.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), this.textStyles.getLabelFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
