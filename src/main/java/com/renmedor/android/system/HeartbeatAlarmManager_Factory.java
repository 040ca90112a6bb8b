/*
 * Builds a HeartbeatScheduler from a context; the provider is kept by create or the constructor
 * and asked only when get runs, so each get returns a new scheduler made by newInstance.
 */
package com.renmedor.android.system;

import android.content.Context;

import javax.inject.Provider;

import app.core.HeartbeatScheduler;

public final class HeartbeatAlarmManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public HeartbeatAlarmManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HeartbeatScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static HeartbeatAlarmManager_Factory create(Provider<Context> contextProvider) {
    return new HeartbeatAlarmManager_Factory(contextProvider);
  }

  public static HeartbeatScheduler newInstance(Context context) {
    return new HeartbeatScheduler(context);
  }
}
