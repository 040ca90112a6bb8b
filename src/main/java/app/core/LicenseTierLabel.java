/*
 * Composable content that shows which license tier is active, as centered semibold text in the
 * primary text color, padded by the medium spacing. Its font size comes from the stored text style
 * object and its wording from the tier captured at construction. The composer and change flags
 * arrive as its two arguments.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import com.renmedor.android.data.model.LicenseTier;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LicenseTierLabel extends Lambda implements kotlin.jvm.functions.Function2 {
    public final TextStyles colors;
    public final UiDimensions spacing;
    public final LicenseTier tier;

    public LicenseTierLabel(LicenseTier licenseTier, TextStyles audioDialogTextStyles, UiDimensions audioDialogDimens) {
        super(2);
        this.tier = licenseTier;
        this.colors = audioDialogTextStyles;
        this.spacing = audioDialogDimens;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as other composables: when the change flags show nothing changed and the
        // composer can skip, nothing is emitted and the group is skipped.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(699355637, intValue, -1, "com.renmedor.android.ui.screens.LicenseActivationScreen.<anonymous>.<anonymous>.<anonymous> (LicenseActivationScreen.kt:88)");
            }
            // name() gives the enum constant's declared name, so a constant named BASIC would
            // display as "You have BASIC", with no localization or reformatting.
            String strConcatStrings = kotlin.jvm.internal.Intrinsics.stringPlus("You have ", this.tier.name());
            long jFontSize = this.colors.getFontSize();
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            long textPrimary = AppColors.getTextPrimary();
            int center_e0LSkKk = ComposeJavaNames.getCenter_e0LSkKk();
            // The padding size is read from the dimensions object on each composition, so it
            // follows whatever value that object holds.
            Modifier modifierPadding = ComposeJavaNames.padding_3ABfNKs(Modifier.Companion, this.spacing.getPaddingMedium());
            ComposeJavaNames.Text__4IGK_g(strConcatStrings, modifierPadding, textPrimary, jFontSize, null, semiBold, null, 0L, null, ComposeJavaNames.box_impl(center_e0LSkKk), 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 130512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
