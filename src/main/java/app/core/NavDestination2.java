package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.core.ud0;
import kotlin.jvm.internal.Intrinsics;

public class NavDestination2 {
    public final ud0 navigator;
    public final String route;
    public final int id;
    public final LinkedHashMap arguments = new LinkedHashMap();
    public final ArrayList children = new ArrayList();
    public final LinkedHashMap deepLinks = new LinkedHashMap();

    public NavDestination2(ud0 navigator, int id) {
        // Destinations built from an id alone have a null route.
        this(navigator, id, (String) null);
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }

    public NavDestination2(ud0 navigator, String route) {
        // Destinations built from a route alone get id -1.
        this(navigator, -1, route);
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }

    public NavDestination2(ud0 navigator, int id, String route) {
        // The other constructors reach this check before their own.
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        this.id = id;
        this.route = route;
    }
}
