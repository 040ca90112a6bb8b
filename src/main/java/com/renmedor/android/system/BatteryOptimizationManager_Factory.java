/*
 * Produces a BatteryOptimizationHelper from a context: create or the constructor keeps the context
 * provider, and get reads it on each call and passes the value to newInstance, which builds a new
 * helper.
 */
package com.renmedor.android.system;

import android.content.Context;

import javax.inject.Provider;

import app.core.BatteryOptimizationHelper;

public final class BatteryOptimizationManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public BatteryOptimizationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryOptimizationHelper get() {
    return newInstance(contextProvider.get());
  }

  public static BatteryOptimizationManager_Factory create(Provider<Context> contextProvider) {
    return new BatteryOptimizationManager_Factory(contextProvider);
  }

  public static BatteryOptimizationHelper newInstance(Context context) {
    return new BatteryOptimizationHelper(context);
  }
}
