/*
 * Creates a ServiceManager from a context provider: get asks the provider on each call and passes
 * the result to newInstance, which builds a new manager and can also be called directly with a
 * context.
 */
package com.renmedor.android.service;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public ServiceManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceManager get() {
    return newInstance(contextProvider.get());
  }

  public static ServiceManager_Factory create(Provider<Context> contextProvider) {
    return new ServiceManager_Factory(contextProvider);
  }

  public static ServiceManager newInstance(Context context) {
    return new ServiceManager(context);
  }
}
