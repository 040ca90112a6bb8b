/*
 * Builds AppLifecycleObserver objects for dependency injection by holding providers for its two
 * collaborators and resolving both only when get() is called. Callers use create() to wrap
 * providers, or newInstance() to build one directly from objects they already hold.
 */
package com.renmedor.android.lifecycle;

import com.renmedor.android.service.ServiceManager;

import javax.inject.Provider;

import app.core.SettingsRepository;

public final class AppLifecycleObserver_Factory implements Provider<AppLifecycleObserver> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AppLifecycleObserver_Factory(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AppLifecycleObserver get() {
    // Resolves the service-manager provider before the settings provider and passes both to a new
    // observer on every call; no instance is cached here.
    return newInstance(serviceManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static AppLifecycleObserver_Factory create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AppLifecycleObserver_Factory(serviceManagerProvider, settingsRepositoryProvider);
  }

  public static AppLifecycleObserver newInstance(
      ServiceManager serviceManager, SettingsRepository settingsRepository) {
    return new AppLifecycleObserver(serviceManager, settingsRepository);
  }
}
