/*
 * Navigator registered under the name "dialog" that keeps dialog back-stack entries in its
 * navigator state. Navigating pushes each entry in order. Popping starts a pop with transition and
 * then finishes the transitions of entries above the popped one. Destinations carry dialog
 * properties and composable content, and getNavigatorState exposes the state to the dialog host.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.FloatingWindow;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import java.util.List;
import kotlin.jvm.functions.Function3;

@Navigator.Name("dialog")
@StabilityInferred(parameters = 0)
public final class DialogNavigator extends Navigator {
    static {
        new Companion(null);
    }

    @Override
    public final NavDestination createDestination() {
        // New destinations get a content lambda that draws nothing; passing mask 2 with null
        // properties makes DialogDestination create default DialogProperties.
        Function3 content = (entry, composer, changed) -> kotlin.Unit.INSTANCE;
        return new DialogDestination(this, null, content, 2, null);
    }

    @Override
    public final void navigate(List entries, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        // Entries are pushed in list order, so the last entry ends up on top.
        for (NavBackStackEntry entry : (List<NavBackStackEntry>) entries) {
            getState().push(entry);
        }
    }

    @Override
    public final void popBackStack(NavBackStackEntry popUpTo, boolean savedState) {
        getState().popWithTransition(popUpTo, savedState);
        // The index is taken after the pop has started. If popUpTo is not among the transitions,
        // indexOf gives -1 and every entry in the list is marked complete.
        int popIndex = kotlin.collections.CollectionsKt.indexOf((Iterable) getState().getTransitionsInProgress().getValue(), popUpTo);
        int index = 0;
        for (Object item : (Iterable) getState().getTransitionsInProgress().getValue()) {
            int nextIndex = index + 1;
            // Guards the int counter against wrapping past Int.MAX_VALUE, as Kotlin's indexed
            // iteration does.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            NavBackStackEntry entry = (NavBackStackEntry) item;
            // Entries above the popped one complete their transition
            if (index > popIndex) {
                // With transitions [A, B, C] and popUpTo B, popIndex is 1, so only C is marked
                // complete here while B keeps its transition.
                getState().markTransitionComplete(entry);
            }
            index = nextIndex;
        }
    }

    /** The navigator state, for the dialog host effects outside this class. */
    public final androidx.navigation.NavigatorState getNavigatorState() {
        return getState();
    }

    public static final class Companion {
        /**
         * Marker-taking constructor that delegates to the private one.
         */
        public Companion(NonInstantiable marker) {
            this();
        }

        private Companion() {}
    }

    public static final class DialogDestination extends NavDestination implements FloatingWindow {
        public final DialogProperties properties;
        public final Function3 content;

        public DialogDestination(DialogNavigator navigator, DialogProperties properties, Function3 content, int defaultsMask, NonInstantiable marker) {
            // Bit 2 of defaultsMask replaces the given properties with a new default
            // DialogProperties; otherwise the passed value is kept as is, even when null.
            this(navigator, (defaultsMask & 2) != 0 ? new DialogProperties() : properties, content);
        }

        public DialogDestination(DialogNavigator navigator, DialogProperties properties, Function3 content) {
            super(navigator);
            this.properties = properties;
            this.content = content;
        }
    }
}
