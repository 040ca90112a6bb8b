/*
 * Supplies the content of a row-scoped text button: one semi-bold label, with shorter wording on
 * very small screens, and the captured textColor passed to the text call. It takes the RowScope,
 * Composer and changed bits that Compose hands to button content, and it can skip itself when
 * nothing changed.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LicenseStatusTextButton extends Lambda implements Function3 {
    public final ScreenSizeInfo state;
    public final long textColor;

    public LicenseStatusTextButton(ScreenSizeInfo state, long textColor) {
        super(3);
        this.state = state;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope $this$RenmeDorTextButton = (RowScope) p1;
        Composer $composer = (Composer) p2;
        int $changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter($this$RenmeDorTextButton, "$this$RenmeDorTextButton");
        // Skip check: changed 16 gives 16 & 0x51 = 16 and skips if the composer allows it, while
        // changed 17 gives 17 and always draws.
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The start and end trace calls are both gated on isTraceInProgress, so they stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(997430823, $changed, -1, "com.renmedor.android.ui.components.LicenseStatusCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LicenseStatusCard.kt:171)");
            }
            String label = state.isVerySmallScreen ? "Devices" : "Manage Devices";
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            ComposeJavaNames.Text__4IGK_g(label, null, 0L, this.textColor, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, $composer, 196608, 3072, 122838);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
