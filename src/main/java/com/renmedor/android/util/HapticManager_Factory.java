/*
 * Builds a HapticManager from a Context supplied by a javax.inject Provider, fetching the Context
 * again on each get call. newInstance builds one directly from a Context the caller already holds.
 */
package com.renmedor.android.util;

import android.content.Context;

import javax.inject.Provider;

public final class HapticManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public HapticManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HapticManager get() {
    return newInstance(contextProvider.get());
  }

  public static HapticManager_Factory create(Provider<Context> contextProvider) {
    return new HapticManager_Factory(contextProvider);
  }

  public static HapticManager newInstance(Context context) {
    return new HapticManager(context);
  }
}
