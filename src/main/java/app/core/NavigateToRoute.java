/*
 * Options lambda for NavController.navigate that pops the back stack to the current graph's start
 * destination, avoids a duplicate copy of the target and restores its saved state.
 */
package app.core;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToRoute extends Lambda implements ValueCallback {
    /**
     * Controller whose graph is read on every call, so a graph set later is the one used.
     */
    public final NavController $this_safeNavigate;

    public NavigateToRoute(NavController $this_safeNavigate) {
        super(1);
        this.$this_safeNavigate = $this_safeNavigate;
    }

    @Override
    public final Object invoke(Object value) {
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) value;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
        NavGraph.Companion companion = NavGraph.Companion;
        NavGraph nodeTree = this.$this_safeNavigate.getGraph();
        companion.getClass();
        // Pops up to the start node found in the graph from getGraph(), passing
        // PopUpToInclusive.instance.
        navOptionsBuilder.popUpTo(NavGraph.Companion.findStartDestination(nodeTree).getId(), PopUpToInclusive.instance);
        // If the target is already on top of the back stack, no second copy is pushed.
        navOptionsBuilder.setLaunchSingleTop(true);
        // Lets navigation bring back state saved earlier for the target destination.
        navOptionsBuilder.setRestoreState(true);
        return UnitObject.INSTANCE;
    }
}
