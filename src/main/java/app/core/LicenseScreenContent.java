/*
 * Recomposition callback for the device-management dialog. It keeps the license, device list,
 * current device id, the dismiss and selection callbacks, and the original change and default
 * flags. On each call it passes all of these unchanged to
 * DeviceManagementUi.DeviceManagementDialog along with the given Composer, and returns Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.DeviceInfo;
import com.renmedor.android.data.model.LicenseInfo;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LicenseScreenContent extends Lambda implements Function2 {
    public final LicenseInfo license;
    public final List devices;
    public final String currentDeviceId;
    public final NoArgAction onDismiss;
    public final ValueCallback onDeviceSelected;
    public final int changed;
    public final int defaults;

    public LicenseScreenContent(LicenseInfo license, List<DeviceInfo> list, String str, NoArgAction onDismiss, ValueCallback valueCallback, int changed, int defaults) {
        super(2);
        this.license = license;
        this.devices = list;
        this.currentDeviceId = str;
        this.onDismiss = onDismiss;
        this.onDeviceSelected = valueCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is ignored. The stored changed flags get their lowest bit set and go
        // through updateChangedFlags, while defaults is passed as it is.
        DeviceManagementUi.DeviceManagementDialog(this.license, this.devices, this.currentDeviceId, this.onDismiss, this.onDeviceSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return UnitObject.INSTANCE;
    }
}
