/*
 * Serves two unrelated callbacks by reading its two untyped fields in different ways. As an
 * activity-result callback it treats them as a CarAppPermissionActivity and a permission listener.
 * It splits the permission result map into granted and denied names, reports both arrays to the
 * listener and finishes the activity. As a remote call it treats them as an IStartCarApp and an
 * Intent and starts the car app. Each instance has to be built with the pair that matches the
 * interface it is used through, or a cast fails.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.car.app.utils.RemoteUtils;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import androidx.car.app.CarAppPermissionActivity;
import androidx.car.app.IOnRequestPermissionsListener;
import androidx.car.app.IStartCarApp;
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PermissionResultCallback implements RemoteUtils.RemoteCall, ActivityResultCallback {
    public final Object activity;
    public final Object callback;

    public PermissionResultCallback(Object obj, Object obj2) {
        this.activity = obj;
        this.callback = obj2;
    }

    @Override
    public void onActivityResult(Object obj) {
        CarAppPermissionActivity carAppPermissionActivity = (CarAppPermissionActivity) this.activity;
        IOnRequestPermissionsListener listener = (IOnRequestPermissionsListener) this.callback;
        Map map = (Map) obj;
        carAppPermissionActivity.getClass();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Boolean bool = (Boolean) entry.getValue();
            // A null or false value counts as denied, so every key lands in exactly one of the two
            // arrays.
            if (bool != null && bool.booleanValue()) {
                arrayList.add((String) entry.getKey());
            } else {
                arrayList2.add((String) entry.getKey());
            }
        }
        try {
            listener.onRequestPermissionsResult((String[]) arrayList.toArray(new String[0]), (String[]) arrayList2.toArray(new String[0]));
        } catch (RemoteException e) {
            // A RemoteException here means the car app service is gone; it is only logged, and the
            // activity still finishes below.
            Log.e("CarApp", "CarAppService dead when accepting/rejecting permissions", (Throwable) e);
        }
        carAppPermissionActivity.finish();
    }

    @Override
    public Object call() throws RemoteException {
        ((IStartCarApp) this.activity).startCarApp((Intent) this.callback);
        return null;
    }
}
