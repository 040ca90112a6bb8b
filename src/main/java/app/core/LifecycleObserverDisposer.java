package app.core;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Pairs a lifecycle holder with an observer for use when the effect is disposed.
 */
public final class LifecycleObserverDisposer implements DisposableEffectResult {
    public final LifecycleHolder $lifecycleOwner;
    public final androidx.lifecycle.k $lifecycleObserver;

    public LifecycleObserverDisposer(LifecycleHolder lifecycleHolder, androidx.lifecycle.k kVar) {
        this.$lifecycleOwner = lifecycleHolder;
        this.$lifecycleObserver = kVar;
    }

    @Override
    public final void dispose() {
        // With no holder, or a holder whose lifecycle is null, dispose does nothing.
        LifecycleHolder lifecycleHolder = this.$lifecycleOwner;
        androidx.lifecycle.g lifecycle = lifecycleHolder != null ? lifecycleHolder.getLifecycle() : null;
        if (lifecycle != null) {
            lifecycle.c(this.$lifecycleObserver);
        }
    }
}
