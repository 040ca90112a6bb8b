/*
 * Creates a new DozeStateMonitor each time get is called, taking the context from the stored
 * provider at that moment; newInstance does the same for a given context.
 */
package com.renmedor.android.system;

import android.content.Context;

import javax.inject.Provider;

public final class DozeStateMonitor_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public DozeStateMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DozeStateMonitor get() {
    return newInstance(contextProvider.get());
  }

  public static DozeStateMonitor_Factory create(Provider<Context> contextProvider) {
    return new DozeStateMonitor_Factory(contextProvider);
  }

  public static DozeStateMonitor newInstance(Context context) {
    return new DozeStateMonitor(context);
  }
}
