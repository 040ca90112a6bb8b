/*
 * Base for the media browser service that fills its injected fields on startup. onCreate runs
 * inject() before MediaBrowserServiceCompat's own onCreate. inject() uses the component from a
 * ServiceComponentManager that is created once under a lock and then reused. The injected flag
 * makes inject() take effect only on its first call.
 */
package com.renmedor.android.auto;

import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RenmeDorMediaBrowserService extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists. The check is repeated inside the
    // lock so that only the first thread creates the manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Fields must be set before super.onCreate(), because the base service's setup can call
    // overridden methods that use them.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RenmeDorMediaBrowserService_GeneratedInjector) generatedComponent()).injectRenmeDorMediaBrowserService(UnsafeCasts.unsafeCast(this));
    }
  }
}
