/*
 * Compose content lambda that draws the support screen's title text in the title colour, with the
 * font size read from the TextStyles passed at construction. Compose calls it with the current
 * composer and a change bitmask.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BuyMeACoffeeTitle extends Lambda implements Function2 {
    public final TextStyles colors;

    public BuyMeACoffeeTitle(TextStyles textStyles) {
        super(2);
        this.colors = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The group is skipped only when the changed bits masked with 11 equal 2 and the composer
        // reports it is skipping; otherwise the title is drawn again.
        if ((intValue & 11) != 2 || !composer.getSkipping()) {
            // The start and end trace events surround the Text call only while a Compose trace is
            // in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1840086213, intValue, -1, "com.renmedor.android.ui.screens.BuyMeACoffeeScreen.<anonymous>.<anonymous> (BuyMeACoffeeScreen.kt:34)");
            }
            long fontSize = this.colors.getTitleFontSize();
            ComposeJavaNames.Text__4IGK_g("Support RenmeDor", null, AppColors.getTitleTextColor(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
