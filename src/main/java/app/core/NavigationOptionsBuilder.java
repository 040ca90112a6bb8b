/*
 * Callback that fills a navOptions block. It first applies the enter and exit animations produced
 * by ResetAnimationAction. Then, if the target destination is a NavGraph, it decides whether to
 * pop back to the start destination. It compares each destination in the target's hierarchy with
 * the parent graph of the controller's current back-stack entry. If one matches, it stops without
 * popping. If none matches and ObserverHost.popUpToStart is set, it pops up to the start
 * destination of the controller's graph, and NavigationController2 configures the pop.
 */
package app.core;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationOptionsBuilder extends Lambda implements ValueCallback {
    public final NavDestination destination;
    public final NavController navController;

    public NavigationOptionsBuilder(NavDestination navDestination, NavController observerHost) {
        super(1);
        this.destination = navDestination;
        this.navController = observerHost;
    }

    @Override
    public final Object invoke(Object obj) {
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
        ResetAnimationAction animBuilder = ResetAnimationAction.INSTANCE;
        Intrinsics.checkNotNullParameter(animBuilder, "animBuilder");
        // A fresh AnimationSpecBuilder is filled by ResetAnimationAction, and its enter and exit
        // values are then copied onto the options builder.
        AnimationSpecBuilder anim = new AnimationSpecBuilder();
        animBuilder.invoke(anim);
        NavigationOptions.Builder options = navOptionsBuilder.builder;
        options.enterAnim = anim.enter;
        options.exitAnim = anim.exit;
        NavDestination target = this.destination;
        // A target that is not a graph gets the animations only and never a popUpTo.
        if (target instanceof NavGraph) {
            NavDestination.Companion.getClass();
            Iterator it = NavDestination.Companion.getHierarchy(target).iterator();
            // Walk up the target's hierarchy until it meets the current destination's graph.
            while (true) {
                if (!it.hasNext()) {
                    // This point is reached only when no destination in the hierarchy equals the
                    // current graph. For example, if graph B is nested in root R and the current
                    // screen sits in graph A under R, neither B nor R equals A, so the stack is
                    // popped to R's start when the flag is set.
                    if (ObserverHost.popUpToStart) {
                        NavGraph.Companion graphCompanion = NavGraph.Companion;
                        NavGraph graph = this.navController.getGraph();
                        graphCompanion.getClass();
                        navOptionsBuilder.popUpTo(NavGraph.Companion.findStartDestination(graph).getId(), NavigationController2.INSTANCE);
                    }
                    break;
                } else {
                    NavDestination candidate = (NavDestination) it.next();
                    NavController observerHost = this.navController;
                    // The current entry is read again for each candidate. If there is no entry, or
                    // its destination has no parent, currentGraph stays null and cannot match a
                    // candidate.
                    NavBackStackEntry currentEntry = observerHost.getCurrentBackStackEntry();
                    NavGraph currentGraph = null;
                    NavDestination currentDestination = currentEntry != null ? currentEntry.getDestination() : null;
                    if (currentDestination != null) {
                        currentGraph = currentDestination.getParent();
                    }
                    if (Intrinsics.areEqual(candidate, currentGraph)) {
                        break;
                    }
                }
            }
        }
        return UnitObject.INSTANCE;
    }
}
