/*
 * Reports the current grant state of a set of permissions back to an activity without showing any
 * prompt. run checks each permission for the activity's package, then passes the permissions,
 * results and request code to the activity's onRequestPermissionsResult.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionRequestRunnable implements Runnable {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        String[] permissions = this.permissions;
        int[] results = new int[permissions.length];
        Activity activity = this.activity;
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            // Each result sits at the same index as its permission and is either
            // PERMISSION_GRANTED or PERMISSION_DENIED.
            results[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(this.requestCode, permissions, results);
    }
}
