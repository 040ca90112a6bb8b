/*
 * Supplies app.core.PermissionManager instances built from a context; get fetches the context from
 * the stored provider and hands it to newInstance, which constructs a new manager every time.
 */
package com.renmedor.android.system;

import android.content.Context;

import javax.inject.Provider;

import app.core.PermissionManager;

public final class PermissionManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public PermissionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionManager get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionManager_Factory create(Provider<Context> contextProvider) {
    return new PermissionManager_Factory(contextProvider);
  }

  public static PermissionManager newInstance(Context context) {
    return new PermissionManager(context);
  }
}
