/*
 * Sets a window up so its content lays out behind the system bars, then adds two fixed window
 * flags.
 */
package app.core;

import android.view.View;
import android.view.Window;
import kotlin.jvm.internal.Intrinsics;

public final class TransparentBarsStyle implements SystemBarsController {
    @Override
    public void applyStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean lightStatusBars, boolean lightNavigationBars) {
        Intrinsics.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        Intrinsics.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(view, "view");
        // Passing false stops the decor view from fitting content inside the system bar insets, so
        // the content has to handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.addFlags(67108864);
        window.addFlags(134217728);
    }
}
