/*
 * Builds AudioTrackPlayer objects for dependency injection from providers of context, native
 * engine and device monitor. get() resolves all three providers on every call and passes them to
 * newInstance, which constructs a new player each time. The constructor, create and newInstance
 * take context, engine and monitor in that order, not the field order.
 */
package com.renmedor.android.audio;

import android.content.Context;

import javax.inject.Provider;

public final class AudioTrackPlayer_Factory implements Provider {
   private final Provider<Context> contextProvider;
   private final Provider<AudioDeviceMonitor> deviceMonitorProvider;
   private final Provider<NativeAudioEngine> nativeAudioEngineProvider;

   public AudioTrackPlayer_Factory(Provider<Context> contextProvider, Provider<NativeAudioEngine> nativeAudioEngineProvider, Provider<AudioDeviceMonitor> deviceMonitorProvider) {
      this.contextProvider = contextProvider;
      this.nativeAudioEngineProvider = nativeAudioEngineProvider;
      this.deviceMonitorProvider = deviceMonitorProvider;
   }

   public AudioTrackPlayer get() {
      // Providers are resolved left to right, so a provider with side effects for context runs
      // before the one for the monitor.
      return newInstance(this.contextProvider.get(), this.nativeAudioEngineProvider.get(), this.deviceMonitorProvider.get());
   }

   public static AudioTrackPlayer_Factory create(Provider<Context> contextProvider, Provider<NativeAudioEngine> nativeAudioEngineProvider, Provider<AudioDeviceMonitor> deviceMonitorProvider) {
      return new AudioTrackPlayer_Factory(contextProvider, nativeAudioEngineProvider, deviceMonitorProvider);
   }

   public static AudioTrackPlayer newInstance(Context context, NativeAudioEngine nativeAudioEngine, AudioDeviceMonitor deviceMonitor) {
      return new AudioTrackPlayer(context, nativeAudioEngine, deviceMonitor);
   }
}
