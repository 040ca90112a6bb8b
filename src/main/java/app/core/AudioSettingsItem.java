/*
 * Composable item body for a lazy list that draws one permission card with a volume icon, the
 * title "Audio Settings" and a fixed description. It takes the dimension and text-style values
 * captured at construction and passes them unchanged to PermissionComposables.PermissionCard.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VolumeUpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy list item that shows the audio settings permission card.
 */
public final class AudioSettingsItem extends Lambda implements Function3 {

    /**
     * Dimension values handed as they are to the card; despite the field name, nothing here calls
     * it.
     */
    public final UiDimensions onAction;

    public final TextStyles theme;

    public AudioSettingsItem(UiDimensions uiDimensions, TextStyles textStyles) {
        super(3);
        this.onAction = uiDimensions;
        this.theme = textStyles;
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int dirty = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        // The body is skipped only when the changed mask, masked with 81, equals 16 and the
        // composer reports it may skip. Otherwise the card is emitted.
        if (((dirty & 81) != 16 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1242296982, dirty, -1, "com.skywave.android.ui.PermissionRequestScreen.<anonymous>.<anonymous>.<anonymous> (PermissionRequestScreen.kt:152)");
            }

            ImageVector icon = VolumeUpKt.getVolumeUp(Icons.INSTANCE.getDefault());
            String description = "Allows Skywave to optimize audio routing for clear voice transmission and reception.";
            UiDimensions dimensions = this.onAction;
            TextStyles styles = this.theme;
            // The last argument, 432, is passed through as the card's changed mask. The icon,
            // title and description are fixed here, so only dimensions and styles vary between
            // instances.
            PermissionComposables.PermissionCard(icon, "Audio Settings", description, dimensions, styles, composer, (int) 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        // UnitObject.INSTANCE is returned in every branch as the Function3 result.
        return UnitObject.INSTANCE;
    }
}
