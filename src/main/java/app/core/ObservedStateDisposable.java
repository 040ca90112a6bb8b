/*
 * A DisposableEffect result that, when disposed, tells the navigator each back stack entry in the
 * observed state has finished its transition.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.Iterator;

public final class ObservedStateDisposable implements DisposableEffectResult {
    public final State observedState;
    public final ComposeNavigator owner;

    public ObservedStateDisposable(State state, ComposeNavigator screenNavigator) {
        this.observedState = state;
        this.owner = screenNavigator;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // The state is read at dispose time and must hold an iterable, or the cast fails; an empty
        // collection reports nothing.
        Iterator it = ((Iterable) this.observedState.getValue()).iterator();
        while (it.hasNext()) {
            this.owner.onTransitionComplete((NavBackStackEntry) it.next());
        }
    }
}
