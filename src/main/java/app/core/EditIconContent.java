/*
 * A composable lambda that draws the filled Material Edit icon. The icon's size comes from the
 * small icon dimension of the captured UiDimensions.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EditIconContent extends Lambda implements Function2 {
    public final UiDimensions sizeHolder;

    public EditIconContent(UiDimensions sizeHolder) {
        super(2);
        this.sizeHolder = sizeHolder;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Number) changedValue).intValue();
        // When the masked change flags equal 2 and the composer allows skipping, the icon is not
        // emitted again; jumping to the group end keeps the previous output.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events wrap the body only while a composition trace is running, so nothing is
            // recorded otherwise.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-116043756, changed, -1, "com.example.android.ui.screens.LicenseActivationScreen.<anonymous>.<anonymous>.<anonymous> (LicenseActivationScreen.kt:209)");
            }
            ImageVector edit = EditKt.getEdit(Icons.INSTANCE.getDefault());
            long color = AppColors.getAccent();
            // Size comes from sizeHolder.iconSmall and the tint from AppColors.accent; "Edit" is the
            // content description.
            ComposeJavaNames.Icon_ww6aTOc(edit, "Edit", ComposeJavaNames.size_3ABfNKs(Modifier.Companion, this.sizeHolder.getIconSmall()), color, composer, 3120, 0);
            // This closes the trace section opened above, under the same isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
