/*
 * Navigation destination record holding a Navigator plus a numeric id, a route, or both. Every
 * instance starts with its own empty argument map, child list and deep link map.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import androidx.navigation.Navigator;
import kotlin.jvm.internal.Intrinsics;

public class NavDestination2 {
    public final Navigator navigator;
    public final String route;
    public final int id;
    public final LinkedHashMap arguments = new LinkedHashMap();
    public final ArrayList children = new ArrayList();
    public final LinkedHashMap deepLinks = new LinkedHashMap();

    public NavDestination2(Navigator navigator, int id) {
        // Id-only form; the route stays null.
        this(navigator, id, (String) null);
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }

    public NavDestination2(Navigator navigator, String route) {
        // Route-only form; the id is set to -1.
        this(navigator, -1, route);
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }

    public NavDestination2(Navigator navigator, int id, String route) {
        // A null navigator throws here, before any field is set.
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        this.id = id;
        this.route = route;
    }
}
