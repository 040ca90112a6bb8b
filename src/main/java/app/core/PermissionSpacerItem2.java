/*
 * Lazy-list item body that adds vertical space as tall as the captured dimensions' paddingXL. It
 * skips itself when the composer allows, and it emits trace events only while tracing is on.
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

/* compiled from: PermissionRequestScreen.kt */
public final class PermissionSpacerItem2 extends Lambda implements Function3 {
    /**
     * getPaddingXL is read each time the body runs and is not stored here.
     */
    public final UiDimensions state;

    public PermissionSpacerItem2(UiDimensions uiDimensionsState) {
        super(3);
        this.state = uiDimensionsState;
    }

    @Override // app.core.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // When the masked changed flags equal 16 and the composer is skipping, nothing is emitted
        // and the earlier spacer stays.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(602910418, changed, -1, "com.renmedor.android.ui.PermissionRequestScreen.<anonymous>.<anonymous>.<anonymous> (PermissionRequestScreen.kt:189)");
            }
            // Modifier.Companion starts an empty chain, so height is the spacer's only modifier.
            SpacerKt.Spacer(ComposeJavaNames.height_3ABfNKs(Modifier.Companion, this.state.getPaddingXL()), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
