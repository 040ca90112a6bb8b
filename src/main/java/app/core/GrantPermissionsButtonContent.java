/*
 * Composable button content that draws the label "Grant Permissions" in the button style from the
 * captured TextStyles, with semi-bold weight.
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

public final class GrantPermissionsButtonContent extends Lambda implements Function3 {
    public final TextStyles textStyles;

    public GrantPermissionsButtonContent(TextStyles textStyles) {
        super(3);
        this.textStyles = textStyles;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // The label is emitted unless the change flags show nothing relevant changed and the
        // composer allows skipping. In that case skipToGroupEnd keeps the earlier output.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            // Trace start and end are paired, and both run only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1789551395, changed, -1, "com.renmedor.android.ui.PermissionRequestScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PermissionRequestScreen.kt:221)");
            }
            // getButton is read on every pass that runs, not cached here.
            ComposeJavaNames.Text__4IGK_g("Grant Permissions", null, 0L, this.textStyles.getButton(), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
