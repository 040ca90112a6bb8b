/*
 * Builds TcpConnectionManager objects from an Android Context and a PersistentLogger, resolving
 * both providers only when get() is called. create() and the constructor wrap providers, while
 * newInstance() takes ready objects.
 */
package com.renmedor.android.network;

import android.content.Context;

import javax.inject.Provider;

import app.core.PersistentLogger;
import app.core.TcpConnectionManager;

public final class TCPConnectionManager_Factory implements Provider<TcpConnectionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistentLogger> persistentLoggerProvider;

  public TCPConnectionManager_Factory(
      Provider<Context> contextProvider,
      Provider<PersistentLogger> persistentLoggerProvider) {
    this.contextProvider = contextProvider;
    this.persistentLoggerProvider = persistentLoggerProvider;
  }

  @Override
  public TcpConnectionManager get() {
    // The context is resolved before the logger, and each call yields a new manager, so callers
    // that want one shared instance must cache the result or scope this provider.
    return newInstance(contextProvider.get(), persistentLoggerProvider.get());
  }

  public static TCPConnectionManager_Factory create(Provider<Context> contextProvider,
      Provider<PersistentLogger> persistentLoggerProvider) {
    return new TCPConnectionManager_Factory(contextProvider, persistentLoggerProvider);
  }

  public static TcpConnectionManager newInstance(Context context,
      PersistentLogger persistentLogger) {
    return new TcpConnectionManager(context, persistentLogger);
  }
}
