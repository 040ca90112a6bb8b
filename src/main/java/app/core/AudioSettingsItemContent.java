/*
 * Lazy-list item body that draws one settings card. When Compose invokes it with the item scope, a
 * Composer and the changed flags, it either skips or passes the four values captured at
 * construction into the card's remembered content lambda. Its only state is those four final
 * fields, so each recomposition builds the card from the same captured objects.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioSettingsItemContent extends Lambda implements Function3 {
    public final UiDimensions $colors;
    public final ValueCallback $navigateToSubScreen;
    public final TextStyles $typography;
    public final TxQuality $viewModel;

    public AudioSettingsItemContent(UiDimensions uiDimensions, TextStyles textStyles, TxQuality txQuality, ValueCallback valueCallback) {
        super(3);
        this.$colors = uiDimensions;
        this.$typography = textStyles;
        this.$viewModel = txQuality;
        this.$navigateToSubScreen = valueCallback;
    }

    @Override // app.core.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // The item scope must be non-null; a null receiver throws before anything is composed or
        // traced.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skipping is taken only when the masked changed flags match this pattern and the composer
        // also reports that skipping is allowed. In that case the whole group is jumped over and
        // the card is left as it was.
        if ((iIntValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        // Trace start and end are emitted only while a trace is running, and always as a pair
        // around the body.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1077291712, iIntValue, -1, "com.renmedor.android.ui.screens.AdvancedAudioSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AdvancedAudioSettingsScreen.kt:230)");
        }
        // composableLambda is keyed and tracked by the composer, so the card's inner content can
        // recompose on its own. The four captured values go into that content in a different order
        // than the constructor received them.
        AudioCompressorScreen.SettingsCard(null, ComposableLambdaKt.composableLambda(composer, -1765062863, true, new AudioCompressorScreenKt$AudioQualityOptions$1(this.$colors, this.$typography, this.$viewModel, this.$navigateToSubScreen)), composer, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }
}
