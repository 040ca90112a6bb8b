package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReconnectRetryButton extends Lambda implements Function3 {
    public final UiDimensions dimens;
    public final TextStyles typography;

    public ReconnectRetryButton(UiDimensions uiDimensions, TextStyles textStyles) {
        super(3);
        this.dimens = uiDimensions;
        this.typography = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorButton");
        // The body is skipped only when changed masked with 81 equals 16 and the composer allows
        // skipping; otherwise the icon, spacer and label are emitted.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end run only while a trace is active and must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(61471972, changed, -1, "com.renmedor.android.ui.components.ReconnectingCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReconnectInfoCard.kt:319)");
            }
            // The icon is decorative, with a null content description, and is sized by
            // dimens.iconMedium.
            IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, this.dimens.getIconMedium()), 0L, composer, 48, 8);
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, this.dimens.getPaddingTiny()), composer, 0);
            // The label is fixed English text, not a string resource.
            TextKt.Text__4IGK_g("Retry Now", null, 0L, this.typography.getLabelMedium(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
