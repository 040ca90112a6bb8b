/*
 * Renders the TRANSMIT QUALITY section header as one lazy-list item and is the block behind
 * transmitQualityLambda. It is called with the item scope, the composer and the changed flags.
 * When the masked flags equal 16 and the composer permits skipping, the previous output is reused.
 * Otherwise it draws the header, with trace markers around it while tracing is active. It always
 * returns Unit.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransmitQualityItem extends Lambda implements Function3 {
    public static final TransmitQualityItem INSTANCE = new TransmitQualityItem();

    public TransmitQualityItem() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LazyItemScope item = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The item scope must be non-null even though the header does not use it.
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-166411969, intValue, -1, "com.example.android.ui.screens.ComposableSingletons$AdvancedAudioSettingsScreenKt.lambda-1.<anonymous> (AdvancedAudioSettingsScreen.kt:226)");
            }
            SettingsComponents.SettingsSectionHeader("TRANSMIT QUALITY", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
