/*
 * Draws the icon of a password visibility toggle from shared state. While passwordVisible is true
 * it shows the visibility-off icon described as Hide password; while false, the visibility icon
 * described as Show password. The state is read during composition, so changing it elsewhere
 * redraws the icon. The icon takes its size from the medium icon size in the supplied dimensions
 * and is tinted with the theme's onSurfaceVariant colour. When the masked changed flags equal 2
 * and the composer permits skipping, drawing is skipped and the previous output kept.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PasswordVisibilityIcon2 extends Lambda implements Function2 {
    public final UiDimensions $sizes;
    public final MutableState<Boolean> $passwordVisible;

    public PasswordVisibilityIcon2(UiDimensions uiDimensions, MutableState<Boolean> passwordVisible) {
        super(2);
        this.$sizes = uiDimensions;
        this.$passwordVisible = passwordVisible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector icon;
        String str;
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        if ((($changed & 11) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1644707954, $changed, -1, "com.example.android.ui.screens.sections.ProfileBackupSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileBackupSection.kt:417)");
            }
            if (((Boolean) this.$passwordVisible.getValue()).booleanValue()) {
                icon = VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault());
            } else {
                icon = VisibilityKt.getVisibility(Icons.INSTANCE.getDefault());
            }
            // The description is chosen from the same state as the icon, so the two always agree.
            if (((Boolean) this.$passwordVisible.getValue()).booleanValue()) {
                str = "Hide password";
            } else {
                str = "Show password";
            }
            ImageVector imageVector = icon;
            String contentDescription = str;
            // Size comes from the passed UiDimensions rather than a fixed value, so it follows
            // whichever dimensions the caller supplies.
            ComposeJavaNames.Icon_ww6aTOc(imageVector, contentDescription, ComposeJavaNames.size_3ABfNKs(Modifier.Companion, this.$sizes.getIconMedium()), ComposeJavaNames.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), $composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
