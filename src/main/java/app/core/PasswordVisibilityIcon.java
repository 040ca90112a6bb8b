/*
 * Composable trailing icon for a password field's visibility toggle. When the captured state is
 * true it shows the visibility-off icon described as "Hide password", and when false the
 * visibility icon described as "Show password". Both are tinted with the theme's onSurfaceVariant
 * colour. The lambda skips when Compose reports no relevant change and adds trace markers while
 * tracing is active.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PasswordVisibilityIcon extends Lambda implements Function2 {
    public final MutableState visibleState;

    public PasswordVisibilityIcon(MutableState mutableState) {
        super(2);
        this.visibleState = mutableState;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the masked flags equal 2, nothing this lambda reads has changed, so the previous
        // icon is kept if skipping is allowed.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1253931215, intValue, -1, "com.renmedor.android.ui.components.SettingsTextInput.<anonymous>.<anonymous>.<anonymous> (SettingsComponents.kt:868)");
            }
            // Reading the state during composition subscribes this scope to it, so toggling the
            // value recomposes the icon; the icon and the description read the same value in the
            // same pass, so they stay consistent.
            MutableState mutableState = this.visibleState;
            ComposeJavaNames.Icon_ww6aTOc(((Boolean) mutableState.getValue()).booleanValue()
                    ? VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault())
                    : VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()),
                    ((Boolean) mutableState.getValue()).booleanValue() ? "Hide password" : "Show password", null,
                    ComposeJavaNames.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                    composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
