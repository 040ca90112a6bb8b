/*
 * Binder interface for receiving a result code and a Bundle across processes; its descriptor is
 * built at class load by turning each '$' into '.'.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onResult(int resultCode, Bundle resultData) throws RemoteException;
}
