package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* compiled from: AudioRoutingDialog.kt */
public final class CloseButtonContent extends Lambda implements Function3 {
    /**
     * Content of the dialog's close button. Only the label's colour comes from the supplied
     * palette.
     */
    public final TextStyles colors;

    public CloseButtonContent(TextStyles colorPalette) {
        super(3);
        this.colors = colorPalette;
    }

    @Override // app.core.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorTextButton");
        // Same skip rule as other composable bodies: no changed argument plus a skipping composer
        // reuses the earlier output.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1267676971, i, -1, "com.renmedor.android.ui.dialogs.AudioRoutingDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AudioRoutingDialog.kt:134)");
            }
            // The label is always "Close". Its colours come from AppColors.onPrimary and the
            // palette's buttonTextColor.
            TextKt.Text__4IGK_g("Close", null, AppColors.getOnPrimary(), this.colors.getButtonTextColor(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
