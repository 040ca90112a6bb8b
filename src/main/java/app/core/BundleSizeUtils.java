/*
 * Static forwarders that store a Size or SizeF in a Bundle under a key, using the Bundle's own
 * putSize and putSizeF.
 */
package app.core;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class BundleSizeUtils {
    static {
        new BundleSizeUtils();
    }

    private BundleSizeUtils() {
    }

    public static final void putSize(Bundle bundle, String key, Size value) {
        bundle.putSize(key, value);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF value) {
        bundle.putSizeF(key, value);
    }
}
