/*
 * Composable lazy-list item body that draws one permission card explaining why microphone access
 * is needed. It uses the default Mic icon and the dimensions and text styles captured at
 * construction.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionItemContent extends Lambda implements Function3 {
    public final UiDimensions $dimens;
    public final TextStyles $typography;

    public PermissionItemContent(UiDimensions uiDimensions, TextStyles textStyles) {
        super(3);
        this.$dimens = uiDimensions;
        this.$typography = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        // The receiver must be non-null; the third argument is read as a Number holding the
        // composer's change flags.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // The body renders unless the flags masked with 81 equal 16 and the composer reports it
        // may skip; in that case the group is skipped and the card emitted earlier stays.
        if ((i & 81) != 16 || !composer.getSkipping()) {
            // Trace start and end are both guarded by the same in-progress check, so they stay
            // paired around the card.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1963216404, i, -1, "com.renmedor.android.ui.PermissionRequestScreen.<anonymous>.<anonymous>.<anonymous> (PermissionRequestScreen.kt:140)");
            }
            ImageVector mic = MicKt.getMic(Icons.INSTANCE.getDefault());
            PermissionComposables.PermissionCard(mic, "Microphone Access", "Required to transmit your voice over the radio network when you press PTT (Push-To-Talk).", this.$dimens, this.$typography, composer, 432);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned from both branches because Function3 must return a value.
        return UnitObject.INSTANCE;
    }
}
