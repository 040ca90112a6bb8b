/*
 * Builds AudioRecordCapture objects from four providers for dependency injection. get() asks every
 * provider for a value at call time and hands the values to newInstance, which constructs a new
 * capture each time. create and newInstance are static entry points that need no factory state.
 * The constructor, create and newInstance take context, native engine, settings repository and
 * device monitor in that order, which is not the field order, so keep the argument order in step
 * when a dependency changes.
 */
package com.renmedor.android.audio;

import android.content.Context;

import javax.inject.Provider;

import app.core.SettingsRepository;

public final class AudioRecordCapture_Factory implements Provider {
   private final Provider<Context> contextProvider;
   private final Provider<AudioDeviceMonitor> deviceMonitorProvider;
   private final Provider<NativeAudioEngine> nativeAudioEngineProvider;
   private final Provider<SettingsRepository> settingsRepositoryProvider;

   public AudioRecordCapture_Factory(Provider<Context> contextProvider, Provider<NativeAudioEngine> nativeAudioEngineProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<AudioDeviceMonitor> deviceMonitorProvider) {
      this.contextProvider = contextProvider;
      this.nativeAudioEngineProvider = nativeAudioEngineProvider;
      this.settingsRepositoryProvider = settingsRepositoryProvider;
      this.deviceMonitorProvider = deviceMonitorProvider;
   }

   public AudioRecordCapture get() {
      // Arguments are evaluated left to right, so providers are resolved in the order context,
      // engine, settings, monitor.
      return newInstance(this.contextProvider.get(), this.nativeAudioEngineProvider.get(), this.settingsRepositoryProvider.get(), this.deviceMonitorProvider.get());
   }

   public static AudioRecordCapture_Factory create(Provider<Context> contextProvider, Provider<NativeAudioEngine> nativeAudioEngineProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<AudioDeviceMonitor> deviceMonitorProvider) {
      return new AudioRecordCapture_Factory(contextProvider, nativeAudioEngineProvider, settingsRepositoryProvider, deviceMonitorProvider);
   }

   public static AudioRecordCapture newInstance(Context context, NativeAudioEngine nativeAudioEngine, SettingsRepository settingsRepository, AudioDeviceMonitor deviceMonitor) {
      return new AudioRecordCapture(context, nativeAudioEngine, settingsRepository, deviceMonitor);
   }
}
