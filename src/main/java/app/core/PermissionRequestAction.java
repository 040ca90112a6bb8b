/*
 * Action that requests the activity's required runtime permissions, or marks them as granted at
 * once when there is nothing to request. On every path that grants without asking, it goes on to
 * the battery optimisation check. If launching the request throws, the error is logged and
 * permissions are marked as not granted.
 */
package app.core;

import android.os.Build;

import androidx.compose.runtime.MutableState;

import com.renmedor.android.ui.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements NoArgAction {
    public final MainActivity activity;

    public PermissionRequestAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        int i = MainActivity.ZERO;
        MainActivity mainActivity = this.activity;
        // Below API 23 permissions are granted at install time, so no runtime request is needed.
        if (Build.VERSION.SDK_INT < 23) {
            mainActivity.getPermissionsGranted().setValue(Boolean.TRUE);
            mainActivity.checkBatteryOptimization();
        } else {
            java.util.List requiredPermissions = mainActivity.getRequiredPermissions();
            MutableState mutableState = mainActivity.getPermissionsGranted();
            if (requiredPermissions.isEmpty()) {
                mutableState.setValue(Boolean.TRUE);
                mainActivity.checkBatteryOptimization();
            } else {
                try {
                    // The list is copied into a String array because the launcher takes its
                    // permission names as an array.
                    mainActivity.permissionLauncher.launch((String[]) requiredPermissions.toArray(new String[0]));
                } catch (Exception e) {
                    ComposeHelpers2.logError("Permission request launch failed: ", e.getMessage(), "MainActivity", e);
                    // A failed launch sets the state to false explicitly, so the state does not
                    // keep whatever value it held before.
                    mutableState.setValue(Boolean.FALSE);
                }
            }
        }
        return UnitObject.INSTANCE;
    }
}
