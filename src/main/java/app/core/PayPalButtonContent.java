/*
 * Draws the inside of an outlined button as a row: the PayPal drawable, a small gap, then the word
 * "PayPal". Sizes come from the captured UiDimensions and the font size from the captured
 * TextStyles, so the content scales with whichever dimension set the screen chose. It takes the
 * RowScope, Composer and changed bits that Compose passes to button content.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import yo3tco.renmedor.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PayPalButtonContent extends Lambda implements Function3 {
    public final UiDimensions dims;
    public final TextStyles theme;

    public PayPalButtonContent(UiDimensions dims, TextStyles theme) {
        super(3);
        this.dims = dims;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope $this$RenmeDorOutlinedButton = (RowScope) p1;
        Composer $composer = (Composer) p2;
        int $changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(
                $this$RenmeDorOutlinedButton, "$this$RenmeDorOutlinedButton");
        // With changed 16 the masked value is 16, and the body is skipped if the composer is
        // skipping; any value whose masked bits differ always draws.
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1948117982, $changed, -1, "com.renmedor.android.ui.screens.LicenseActivationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LicenseActivationScreen.kt:288)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_paypal, $composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            UiDimensions uiDimensions = this.dims;
            // An unspecified tint keeps the drawable's own colours, and size gives the icon
            // iconSmall on both axes.
            ComposeJavaNames.Icon_ww6aTOc_3(painter, "PayPal", ComposeJavaNames.size_3ABfNKs(companion, uiDimensions.getIconSmall()), ComposeJavaNames.getUnspecified_0d7_KjU(), $composer, 3128, 0);
            // The spacer falls between icon and text because a Row lays out its children in call
            // order.
            SpacerKt.Spacer(ComposeJavaNames.width_3ABfNKs(companion, uiDimensions.getPaddingSmall()), $composer, 0);
            ComposeJavaNames.Text__4IGK_g("PayPal", null, 0L, theme.getButtonFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, $composer, 6, 3072, 122870);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
