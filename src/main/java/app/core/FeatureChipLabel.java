/*
 * Composable content lambda that draws a chip's label as medium-weight text in the captured
 * colour, at the captured label font size, padded by the captured dimensions. Compose calls invoke
 * with the composer and a changed-flags int. It either skips entirely or emits a single Text, with
 * trace start and end markers around it while tracing is active.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FeatureChipLabel extends Lambda implements Function2 {
    public final UiDimensions padding;
    public final String text;
    public final long textColor;
    public final TextStyles textStyle;

    public FeatureChipLabel(TextStyles textStyles, UiDimensions uiDimensions, String str, long j) {
        super(2);
        this.textStyle = textStyles;
        this.padding = uiDimensions;
        this.text = str;
        this.textColor = j;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the masked flags equal 2, no input this lambda depends on has changed, so the
        // previous output is kept if the composer allows skipping.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1035569034, intValue, -1, "com.renmedor.android.ui.components.FeatureChip.<anonymous> (LicenseStatusCard.kt:251)");
            }
            // The padding call takes horizontal and then vertical values, so medium padding goes
            // on the left and right and small padding on the top and bottom.
            ComposeJavaNames.Text__4IGK_g(this.text, ComposeJavaNames.padding_VpY3zN4(Modifier.Companion, this.padding.getPaddingMedium(), this.padding.getPaddingSmall()), this.textColor, this.textStyle.getLabelFontSize(), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
