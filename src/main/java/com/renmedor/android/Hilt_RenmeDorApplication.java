package com.renmedor.android;

import android.app.Application;

import com.renmedor.android.util.HapticManager;

import app.core.ParentComponent;
import app.core.ProfileRepository;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for RenmeDorApplication: it owns the singleton component (ParentComponent) and injects
 * the application's fields before its onCreate body runs.
 */
public abstract class Hilt_RenmeDorApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new ParentComponent(new ApplicationContextModule(Hilt_RenmeDorApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so RenmeDorApplication.onCreate already sees its fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps a second call from injecting again.
    if (!injected) {
      injected = true;
      ParentComponent component = (ParentComponent) generatedComponent();
      RenmeDorApplication application = UnsafeCasts.unsafeCast(this);
      RenmeDorApplication_MembersInjector.injectProfileRepository(application, (ProfileRepository) component.profileRepositoryProvider.get());
      RenmeDorApplication_MembersInjector.injectHapticManager(application, (HapticManager) component.hapticManagerProvider.get());
    }
  }
}
