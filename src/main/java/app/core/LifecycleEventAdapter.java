/*
 * Lifecycle observer whose kind picks one of three reactions, with target cast to the matching
 * type. Kind 0 copies each event's target state to a NavController and, when it has a graph, to
 * every entry of its back queue. Kind 1 runs an action on resume. Any other kind sets field f of
 * an androidx.savedstate.a on start and clears it on stop.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleEventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleHolder, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                NavController host = (NavController) this.target;
                boolean saveState = ObserverHost.deepLinkSaveState;
                host.hostLifecycleState = event.getTargetState();
                // With no graph, only the controller's own state is updated and no entry is
                // touched.
                if (host.graph != null) {
                    for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) host.backQueue) {
                        entry.hostLifecycleState = event.getTargetState();
                        // Each entry gets the new state assigned before its updateState call.
                        entry.updateState();
                    }
                    return;
                }
                return;
            case 1:
                NoArgAction action = (NoArgAction) this.target;
                // Every other event, including ON_CREATE and ON_START, is ignored, so the action
                // runs once per resume.
                if (event == Lifecycle.Event.ON_RESUME) {
                    action.invoke();
                    return;
                }
                return;
            default:
                androidx.savedstate.a registry = (androidx.savedstate.a) this.target;
                int i = androidx.savedstate.a.g;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                // Events other than ON_START and ON_STOP leave f as it is.
                if (event == Lifecycle.Event.ON_START) {
                    registry.f = true;
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        registry.f = false;
                        return;
                    }
                    return;
                }
        }
    }
}
