/*
 * Composable content lambda for a device-removal confirmation. It builds a message that names the
 * captured device and renders it with the body text style. It skips when the composer has nothing
 * to redo, and wraps its work in trace markers only while tracing runs.
 */
package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.renmedor.android.data.model.DeviceInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RemoveDeviceText extends Lambda implements Function2 {
    public final DeviceInfo device;
    public final TextStyles textStyle;

    public RemoveDeviceText(DeviceInfo device, TextStyles textStyle) {
        super(2);
        this.device = device;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-846061084, changed, -1, "com.renmedor.android.ui.components.DeviceCard.<anonymous> (DeviceManagementDialog.kt:300)");
            }
            // The name is spliced into the sentence: a device named "Lab tablet" yields "Are you
            // sure you want to remove Lab tablet? You can re-activate it later if needed."
            String message = "Are you sure you want to remove " + this.device.getDeviceName() + "? You can re-activate it later if needed.";
            ComposeJavaNames.Text__4IGK_g(message, null, 0L, this.textStyle.getBody(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
