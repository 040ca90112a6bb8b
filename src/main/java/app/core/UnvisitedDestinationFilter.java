/*
 * One-argument predicate over NavDestination: it returns true when the held NavController's
 * visited map has no key equal to the destination's g value, and false otherwise.
 */
package app.core;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnvisitedDestinationFilter extends Lambda implements ValueCallback {
    public final NavController navState;

    public UnvisitedDestinationFilter(NavController navState) {
        super(1);
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object p1) {
        NavDestination destination = (NavDestination) p1;
        Intrinsics.g(destination, "destination");
        // The boolean result is autoboxed to fit the Object return type.
        return !this.navState.visited.containsKey(destination.g);
    }
}
