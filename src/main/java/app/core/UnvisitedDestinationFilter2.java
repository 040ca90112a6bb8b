/*
 * One-argument callback bound to a single NavController that returns a boxed Boolean. Each call
 * reads the controller's current backStackMap, so the same destination can give different answers
 * as that map changes.
 */
package app.core;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnvisitedDestinationFilter2 extends Lambda implements ValueCallback {
    public final NavController $owner;

    public UnvisitedDestinationFilter2(NavController observerHost) {
        super(1);
        this.$owner = observerHost;
    }

    // true while the destination's id has no entry in the owner's back stack map
    @Override
    public final Object invoke(Object obj) {
        NavDestination destination = (NavDestination) obj;
        // A null destination throws before the map is consulted.
        Intrinsics.checkNotNullParameter(destination, "destination");
        // destination.id is boxed to an Integer key for the lookup. The result is autoboxed to
        // Boolean because invoke returns Object.
        return !this.$owner.backStackMap.containsKey(destination.id);
    }
}
