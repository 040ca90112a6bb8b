/*
 * Holds one static helper that stores a binder in a bundle under the given key.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderUtils {
    static {
        new BundleBinderUtils();
    }

    private BundleBinderUtils() {
    }

    public static final void putBinder(Bundle bundle, String str, IBinder iBinder) {
        bundle.putBinder(str, iBinder);
    }
}
