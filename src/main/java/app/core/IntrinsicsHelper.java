/*
 * Static stubs: intrinsic measurement is always reported as unsupported, and clearing state does
 * nothing.
 */
package app.core;

import androidx.compose.ui.layout.IntrinsicMeasureScope;

public abstract class IntrinsicsHelper {
    public static boolean isIntrinsicsSupported(IntrinsicMeasureScope intrinsicMeasureScope) {
        return false;
    }

    public static void clearState() {
    }
}
