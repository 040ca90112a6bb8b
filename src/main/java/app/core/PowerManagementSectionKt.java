/*
 * Composable section that shows power-management settings inside a settings card. It opens a
 * restart group, renders the card with a focus-group modifier and with content built from the
 * settings and the update callback, then closes the group. When the runtime returns a scope, it
 * registers an update that reruns the section with the same settings, callback and flags.
 */
package app.core;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.renmedor.android.data.model.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public abstract class PowerManagementSectionKt {
    public static final void PowerManagementSection(AppSettings appSettings, ValueCallback onSettingsUpdate, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(onSettingsUpdate, "onSettingsUpdate");
        Composer startRestartGroup = composer.startRestartGroup(-899805556);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-899805556, i, -1, "com.renmedor.android.ui.screens.sections.PowerManagementSection (PowerManagementSection.kt:19)");
        }
        // The focus-group modifier treats the card's focusable children as one group for focus
        // traversal.
        SettingsComponents.SettingsCard(FocusableKt.focusGroup(Modifier.Companion), (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(startRestartGroup, -1315043333, true, new PowerManagementCardContent(appSettings, onSettingsUpdate)), startRestartGroup, 48, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means nothing can restart this group, so no update is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PowerManagementSectionUpdate(appSettings, onSettingsUpdate, i));
        }
    }
}
