/*
 * Checks each required Bluetooth permission and runs onGranted only when all are granted;
 * otherwise it asks permissionRequester for them and returns.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestLambda extends Lambda implements NoArgAction {
    public final Context context;
    public final NoArgAction onGranted;
    public final BleDeviceSource permissionRequester;

    public PermissionRequestLambda(Context context, NoArgAction noArgAction, BleDeviceSource bleDeviceSource) {
        super(0);
        this.context = context;
        this.onGranted = noArgAction;
        this.permissionRequester = bleDeviceSource;
    }

    @Override
    public final Object invoke() {
        for (String str : ApplicationOptionsSectionKt.requiredBluetoothPermissions()) {
            // At the first permission not granted, the whole list is requested again, not just the
            // missing ones, and onGranted is not called.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, str) != 0) {
                BleDeviceSource bleDeviceSource = this.permissionRequester;
                bleDeviceSource.requestPermissions(ApplicationOptionsSectionKt.requiredBluetoothPermissions());
                return UnitObject.INSTANCE;
            }
        }
        // Reached only when every permission is granted, or at once if the list is empty.
        this.onGranted.invoke();
        return UnitObject.INSTANCE;
    }
}
