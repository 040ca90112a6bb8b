/*
 * Cleanup handle returned from a Compose disposable effect; when disposed, it detaches the given
 * observer from the owner's lifecycle.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposer implements DisposableEffectResult {
    public final LifecycleOwner $lifecycleOwner;
    public final LifecycleEventObserver $lifecycleObserver;

    public LifecycleObserverDisposer(LifecycleOwner lifecycleHolder, LifecycleEventObserver kVar) {
        this.$lifecycleOwner = lifecycleHolder;
        this.$lifecycleObserver = kVar;
    }

    @Override
    public final void dispose() {
        // A null owner, or an owner whose getLifecycle returns null, makes dispose a no-op instead
        // of throwing.
        LifecycleOwner lifecycleHolder = this.$lifecycleOwner;
        Lifecycle lifecycle = lifecycleHolder != null ? lifecycleHolder.getLifecycle() : null;
        if (lifecycle != null) {
            lifecycle.removeObserver(this.$lifecycleObserver);
        }
    }
}
