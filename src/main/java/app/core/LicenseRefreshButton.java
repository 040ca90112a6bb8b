/*
 * Composable row content for a refresh action. It shows a single semibold text whose wording
 * depends on the very-small-screen flag, and it passes the captured long into the text call. The
 * lambda receives the row scope, the composer and the change flags, in that order, and always
 * returns Unit.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LicenseRefreshButton extends Lambda implements Function3 {
    public final long color;
    public final ScreenSizeInfo sizeInfo;

    public LicenseRefreshButton(ScreenSizeInfo screenSizeInfo, long j) {
        super(3);
        this.sizeInfo = screenSizeInfo;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorTextButton");
        // Emits nothing when the change flags show no input changed and the composer permits
        // skipping. Otherwise the text is emitted, wrapped in trace events only while tracing is
        // active.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(506091920, intValue, -1, "com.renmedor.android.ui.components.LicenseStatusCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LicenseStatusCard.kt:189)");
            }
            // The label is chosen from the flag stored in ScreenSizeInfo at construction, not from
            // a fresh screen measurement.
            String str = this.sizeInfo.isVerySmallScreen ? "Refresh" : "Refresh License";
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            long j = this.color;
            ComposeJavaNames.Text__4IGK_g(str, null, 0L, j, null, semiBold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 196608, 3072, 122838);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
