/*
 * Static helpers that fetch the AppOpsManager service and the op package name from a Context, and
 * check an app op without throwing; the check returns a fixed 1 when no manager is available.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;

public class AppOpsHelper {
    private AppOpsHelper() {
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        if (appOpsManager == null) {
            return 1;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }
}
