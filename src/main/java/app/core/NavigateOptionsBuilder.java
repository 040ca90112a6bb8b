/*
 * Sets the options for one navigate call: pop back to the graph's start destination, launch
 * single-top so the target is not stacked twice, and restore the target's saved state.
 */
package app.core;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateOptionsBuilder extends Lambda implements ValueCallback {
    public final NavController navController;

    public NavigateOptionsBuilder(NavController navController) {
        super(1);
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object value) {
        NavOptionsBuilder navOptions = (NavOptionsBuilder) value;
        Intrinsics.checkNotNullParameter(navOptions, "$this$navigate");
        NavGraph.Companion companion = NavGraph.Companion;
        NavGraph tree = this.navController.getGraph();
        companion.getClass();
        // findStartDestination follows nested graphs down to the actual start destination, so its
        // id is what the back stack pops to, with PopUpToOptions applied to that pop.
        navOptions.popUpTo(NavGraph.Companion.findStartDestination(tree).getId(), PopUpToOptions.INSTANCE);
        navOptions.setLaunchSingleTop(true);
        navOptions.setRestoreState(true);
        return UnitObject.INSTANCE;
    }
}
