package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Removes the lifecycle observer from its host when the effect is disposed.
 */
public final class LifecycleObserverDisposer2 implements DisposableEffectResult {
   public final LifecycleHost host;
   public final LifecycleEventObserver observer;

   public LifecycleObserverDisposer2(LifecycleHost host, LifecycleEventObserver observer) {
      this.host = host;
      this.observer = observer;
   }

   @Override
   public void dispose() {
      this.host.lifecycle.removeObserver(this.observer);
   }
}
