/*
 * Zero-argument action that calls l() on the NavController captured at construction and returns
 * Unit; each invocation repeats the call.
 */
package app.core;

import androidx.navigation.NavController;
import kotlin.jvm.internal.Lambda;

public final class NavigationRetryAction extends Lambda implements NoArgAction {
    public final NavController navHost;

    public NavigationRetryAction(NavController navController) {
        super(0);
        this.navHost = navController;
    }

    @Override
    public final Object invoke() {
        this.navHost.l();
        return UnitObject.INSTANCE;
    }
}
