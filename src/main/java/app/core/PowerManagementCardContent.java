/*
 * Fills a settings card's column with three toggles for the power-management part of the captured
 * AppSettings: show notifications, keep screen on and wake on RX, with a divider between each
 * pair. Each toggle takes its on/off value and its icon from the same flag. Each also gets a
 * callback built from onSettingsChange and the AppSettings instance captured when this lambda was
 * created.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NotificationsActiveKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.NotificationsNoneKt;
import androidx.compose.material.icons.filled.NotificationsOffKt;
import androidx.compose.material.icons.filled.ScreenLockPortraitKt;
import androidx.compose.material.icons.filled.ScreenLockRotationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.renmedor.android.data.model.AppSettings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PowerManagementCardContent extends Lambda implements Function3 {
    public final AppSettings settings;
    public final ValueCallback onSettingsChange;

    public PowerManagementCardContent(AppSettings appSettings, ValueCallback valueCallback) {
        super(3);
        this.settings = appSettings;
        this.onSettingsChange = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope SettingsCard = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The ColumnScope receiver must not be null; a null receiver throws before anything is
        // drawn.
        Intrinsics.checkNotNullParameter(SettingsCard, "$this$SettingsCard");
        // For this three-argument lambda the mask is tested with 81 against 16; for example 16
        // skips when the composer allows it, while 17 or 0 runs the body.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1315043333, intValue, -1, "com.renmedor.android.ui.screens.sections.PowerManagementSection.<anonymous> (PowerManagementSection.kt:22)");
            }
            AppSettings appSettings = this.settings;
            int i = 0;
            // The icon and the checked state both come from getEnableNotifications(), so true
            // shows the Notifications icon and false the NotificationsOff icon.
            SettingsComponents.SettingsToggleItem(appSettings.getPowerManagement().getEnableNotifications() ? NotificationsKt.getNotifications(Icons.INSTANCE.getDefault()) : NotificationsOffKt.getNotificationsOff(Icons.INSTANCE.getDefault()), "Show Notifications", appSettings.getPowerManagement().getEnableNotifications(), PowerManagementToggleKt.PowerManagementToggle(this.onSettingsChange, appSettings), null, composer, 48, 16);
            SettingsComponents.SettingsDivider(composer, 0);
            // This toggle uses a PowerManagementUpdate callback, while the notification toggle's
            // callback comes from PowerManagementToggleKt.PowerManagementToggle; both capture
            // onSettingsChange and appSettings.
            SettingsComponents.SettingsToggleItem(appSettings.getPowerManagement().getKeepScreenOnInForeground() ? ScreenLockPortraitKt.getScreenLockPortrait(Icons.INSTANCE.getDefault()) : ScreenLockRotationKt.getScreenLockRotation(Icons.INSTANCE.getDefault()), "Keep Screen On", appSettings.getPowerManagement().getKeepScreenOnInForeground(), new PowerManagementUpdate(this.onSettingsChange, appSettings), null, composer, 48, 16);
            SettingsComponents.SettingsDivider(composer, 0);
            // i mirrors getWakeScreenOnRX() as 0 or 1 and only picks the icon below; the checked
            // state reads the flag directly.
            if (appSettings.getPowerManagement().getWakeScreenOnRX()) {
                i = 1;
            }
            SettingsComponents.SettingsToggleItem(i != 0 ? NotificationsActiveKt.getNotificationsActive(Icons.INSTANCE.getDefault()) : NotificationsNoneKt.getNotificationsNone(Icons.INSTANCE.getDefault()), "Wake on RX (Background)", appSettings.getPowerManagement().getWakeScreenOnRX(), new WakeOnRxToggle(this.onSettingsChange, appSettings), null, composer, 48, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
