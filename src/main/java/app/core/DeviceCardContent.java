/*
 * Composable body that shows one text button. Its click action is a ResetBooleanState over the
 * captured state, remembered and rebuilt only when the composer reports that the state changed.
 * Its content is the shared AppIcons.deviceCardButtonContent lambda.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceCardContent extends Lambda implements Function2 {
    public final MutableState state;

    public DeviceCardContent(MutableState<Boolean> mutableState) {
        super(2);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the group when the mask, masked by 11, equals 2 and the composer allows skipping;
        // otherwise it runs the body.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1673374855, intValue, -1, "com.renmedor.android.ui.components.DeviceCard.<anonymous> (DeviceManagementDialog.kt:317)");
            }
            composer.startReplaceableGroup(1323353846);
            MutableState mutableState = this.state;
            boolean changed = composer.changed(mutableState);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilds the action when the state object changed or when nothing is remembered yet
            // (Empty, as on the first composition).
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ResetBooleanState(mutableState);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();
            ButtonsKt.renmeDorTextButton((NoArgAction) rememberedValue, null, false, null, null, null, false, AppIcons.deviceCardButtonContent, composer, 12582912, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
