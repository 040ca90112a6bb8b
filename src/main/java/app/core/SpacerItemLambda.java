/*
 * Lazy list item content that emits one vertical Spacer whose height is the item spacing taken
 * from dimensions.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpacerItemLambda extends Lambda implements Function3 {
    public final UiDimensions dimensions;

    public SpacerItemLambda(UiDimensions uiDimensions) {
        super(3);
        this.dimensions = uiDimensions;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // The item scope must not be null; it is only checked, never used for layout.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // When the flags show nothing changed and the composer is skipping, the spacer is not
        // emitted again and the group is skipped.
        if ((intValue & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-425843388, intValue, -1, "com.renmedor.android.ui.screens.AdvancedAudioSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AdvancedAudioSettingsScreen.kt:396)");
            }
            // The height is read from dimensions each time this runs; the modifier sets no other
            // size.
            SpacerKt.Spacer(ComposeJavaNames.height_3ABfNKs(Modifier.Companion, this.dimensions.getItemSpacing()), composer, 0);
            // Tracing is closed only if it was opened above; both returns give Unit.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return UnitObject.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
