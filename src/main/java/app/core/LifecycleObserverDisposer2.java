/*
 * Disposable-effect result that unregisters the captured observer from the back-stack entry's
 * lifecycle when the effect leaves composition.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;

/**
 * Removes the lifecycle observer from its host when the effect is disposed.
 */
public final class LifecycleObserverDisposer2 implements DisposableEffectResult {
   public final NavBackStackEntry host;
   public final LifecycleEventObserver observer;

   public LifecycleObserverDisposer2(NavBackStackEntry host, LifecycleEventObserver observer) {
      this.host = host;
      this.observer = observer;
   }

   @Override
   public void dispose() {
      // The lifecycle is looked up at dispose time, so the observer is removed from whatever
      // lifecycle the entry reports then.
      this.host.getLifecycle().removeObserver(this.observer);
   }
}
