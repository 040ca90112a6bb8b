/*
 * Builds NativeAudioEngine instances for dependency injection from three providers. get() resolves
 * the context and the settings repository at once, wraps the device monitor provider in a lazy
 * handle, and passes all three to newInstance. create() is the static entry point that only stores
 * the providers. newInstance builds an engine directly from values the caller already holds. Each
 * get() call constructs a new engine.
 */
package com.renmedor.android.audio;

import android.content.Context;

import app.core.SettingsRepository;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class NativeAudioEngine_Factory implements Provider<NativeAudioEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * DoubleCheck.lazy caches the first value this provider returns, so one engine sees a single
   * monitor however often it reads its Lazy.
   */
  private final Provider<AudioDeviceMonitor> deviceMonitorLazyProvider;

  public NativeAudioEngine_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AudioDeviceMonitor> deviceMonitorLazyProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.deviceMonitorLazyProvider = deviceMonitorLazyProvider;
  }

  @Override
  public NativeAudioEngine get() {
    // The device monitor provider is not called here; it is passed through DoubleCheck.lazy, so the engine
    // receives a dagger.Lazy rather than a ready AudioDeviceMonitor.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get(), DoubleCheck.lazy(deviceMonitorLazyProvider));
  }

  public static NativeAudioEngine_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AudioDeviceMonitor> deviceMonitorLazyProvider) {
    return new NativeAudioEngine_Factory(contextProvider, settingsRepositoryProvider, deviceMonitorLazyProvider);
  }

  /**
   * The parameter order matches the NativeAudioEngine constructor, and get() passes its arguments
   * in this same order.
   */
  public static NativeAudioEngine newInstance(Context context, SettingsRepository settingsRepository,
      Lazy<AudioDeviceMonitor> deviceMonitorLazy) {
    return new NativeAudioEngine(context, settingsRepository, deviceMonitorLazy);
  }
}
