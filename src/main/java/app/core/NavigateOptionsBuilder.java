package app.core;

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
        NodeTree.Companion companion = NodeTree.Companion;
        NodeTree tree = this.navController.getGraph();
        companion.getClass();
        // Popping to the graph's start destination keeps each top-level screen on the stack only
        // once. singleTop and restoreState reuse that screen and its saved state.
        navOptions.popUpTo(NodeTree.Companion.findStartDestination(tree).id, PopUpToOptions.INSTANCE);
        navOptions.launchSingleTop = true;
        navOptions.restoreState = true;
        return UnitObject.INSTANCE;
    }
}
