/*
 * Supplies NetworkChangeMonitor instances built from an Android Context, resolving the context
 * provider anew on each get() call rather than at construction.
 */
package com.renmedor.android.network;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkChangeMonitor_Factory implements Provider<NetworkChangeMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkChangeMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkChangeMonitor get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkChangeMonitor_Factory create(Provider<Context> contextProvider) {
    return new NetworkChangeMonitor_Factory(contextProvider);
  }

  public static NetworkChangeMonitor newInstance(Context context) {
    // Skips the provider entirely, for callers that already hold a Context; each call makes a new
    // monitor.
    return new NetworkChangeMonitor(context);
  }
}
