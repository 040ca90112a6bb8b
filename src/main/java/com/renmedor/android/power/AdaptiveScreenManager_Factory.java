/*
 * Builds a ScreenBrightnessController from a settings repository and a context: the constructor or
 * create keeps the two providers, and get pulls a value from each and passes both to newInstance.
 */
package com.renmedor.android.power;

import android.content.Context;

import javax.inject.Provider;

import app.core.ScreenBrightnessController;
import app.core.SettingsRepository;

public final class AdaptiveScreenManager_Factory implements Provider {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AdaptiveScreenManager_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenBrightnessController get() {
    // Both providers are asked on every call and newInstance always uses new, so each get yields a
    // separate controller; whether the repository and context are shared depends on the providers.
    return newInstance(settingsRepositoryProvider.get(), contextProvider.get());
  }

  public static AdaptiveScreenManager_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Context> contextProvider) {
    return new AdaptiveScreenManager_Factory(settingsRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the two objects build the controller without going through
   * providers.
   */
  public static ScreenBrightnessController newInstance(SettingsRepository settingsRepository,
      Context context) {
    return new ScreenBrightnessController(settingsRepository, context);
  }
}
