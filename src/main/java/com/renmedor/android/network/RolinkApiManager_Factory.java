/*
 * Provides RolinkApiManager objects, which need no dependencies; one factory is shared, but each
 * get() still builds a new manager.
 */
package com.renmedor.android.network;

import javax.inject.Provider;

public final class RolinkApiManager_Factory implements Provider<RolinkApiManager> {
  @Override
  public RolinkApiManager get() {
    return newInstance();
  }

  public static RolinkApiManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RolinkApiManager newInstance() {
    return new RolinkApiManager();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use, since the JVM initializes InstanceHolder only when create() first
     * touches it.
     */
    public static final RolinkApiManager_Factory INSTANCE = new RolinkApiManager_Factory();

    private InstanceHolder() {}
  }
}
