package app.core;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Removes the lifecycle observer from its host when the effect is disposed.
 */
public final class LifecycleObserverDisposer2 implements DisposableEffectResult {
   public final LifecycleHost host;
   public final androidx.lifecycle.k observer;

   public LifecycleObserverDisposer2(LifecycleHost host, androidx.lifecycle.k observer) {
      this.host = host;
      this.observer = observer;
   }

   @Override
   public void dispose() {
      this.host.lifecycle.removeObserver(this.observer);
   }
}
