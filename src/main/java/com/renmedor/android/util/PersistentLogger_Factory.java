/*
 * Builds an app.core PersistentLogger from a Context taken from a javax.inject Provider on each
 * get call. create wraps the provider, and newInstance builds a logger straight from a given
 * Context.
 */
package com.renmedor.android.util;

import android.content.Context;

import javax.inject.Provider;

import app.core.PersistentLogger;

public final class PersistentLogger_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public PersistentLogger_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentLogger get() {
    return newInstance(contextProvider.get());
  }

  public static PersistentLogger_Factory create(Provider<Context> contextProvider) {
    return new PersistentLogger_Factory(contextProvider);
  }

  public static PersistentLogger newInstance(Context context) {
    return new PersistentLogger(context);
  }
}
