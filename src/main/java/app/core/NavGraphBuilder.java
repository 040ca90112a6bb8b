/*
 * Navigation graph destination bound to the provider's NavGraphNavigator. It is created either
 * from a route with a start route, or from a numeric id with a start id. Child destinations are
 * kept in a list that starts empty.
 */
package app.core;

import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public class NavGraphBuilder extends NavDestination2 {
    public final ArrayList destinations;
    public String startDestination;
    public int startId;
    public final NavigatorProvider provider;

    public NavGraphBuilder(NavigatorProvider provider, String startDestination, String route) {
        // Java runs the super call first, so a null provider throws from getNavigator before the
        // explicit check below can run.
        super(provider.getNavigator(NavGraphNavigator.class), route);
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(startDestination, "startDestination");
        this.destinations = new ArrayList();
        this.provider = provider;
        this.startDestination = startDestination;
    }

    /**
     * The first int goes to the superclass and the second becomes startId. startDestination stays
     * null here, just as startId stays 0 in the route constructor.
     */
    public NavGraphBuilder(NavigatorProvider provider, int i, int i2) {
        super(provider.getNavigator(NavGraphNavigator.class), i);
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.destinations = new ArrayList();
        this.provider = provider;
        this.startId = i2;
    }
}
