package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle observer for three kinds of target. The kind picks the cast, so target must match it.
 */
public final class LifecycleEventAdapter implements androidx.lifecycle.k {
    public final int kind;
    public final Object target;

    public LifecycleEventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleHolder lifecycleHolder, androidx.lifecycle.g.a event) {
        switch (this.kind) {
            case 0:
                ObserverHost host = (ObserverHost) this.target;
                boolean saveState = ObserverHost.deepLinkSaveState;
                // The host state is updated even without a graph. Back stack entries are updated
                // only once a graph is set.
                host.hostLifecycleState = event.a();
                if (host.graph != null) {
                    for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) host.backQueue) {
                        entry.hostLifecycleState = event.a();
                        // Each entry gets the new state before updateState runs.
                        entry.updateState();
                    }
                    return;
                }
                return;
            case 1:
                NoArgAction action = (NoArgAction) this.target;
                // Only ON_RESUME runs the action; all other events are ignored.
                if (event == androidx.lifecycle.g.a.ON_RESUME) {
                    action.invoke();
                    return;
                }
                return;
            default:
                androidx.savedstate.a registry = (androidx.savedstate.a) this.target;
                int i = androidx.savedstate.a.g;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                // f is true from ON_START until ON_STOP; other events leave it unchanged.
                if (event == androidx.lifecycle.g.a.ON_START) {
                    registry.f = true;
                    return;
                } else {
                    if (event == androidx.lifecycle.g.a.ON_STOP) {
                        registry.f = false;
                        return;
                    }
                    return;
                }
        }
    }
}
