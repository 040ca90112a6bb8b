/*
 * Dagger provider that builds a new AudioDeviceMonitor from a Context and a NativeAudioEngine.
 * Each get call fetches both dependencies from their providers and constructs a new monitor.
 */
package com.renmedor.android.audio;

import android.content.Context;

import javax.inject.Provider;

public final class AudioDeviceMonitor_Factory implements Provider<AudioDeviceMonitor> {
    private final Provider<Context> contextProvider;
    private final Provider<NativeAudioEngine> nativeEngineProvider;

    public AudioDeviceMonitor_Factory(Provider<Context> provider, Provider<NativeAudioEngine> provider2) {
        this.contextProvider = provider;
        this.nativeEngineProvider = provider2;
    }

    public static AudioDeviceMonitor_Factory create(Provider<Context> provider, Provider<NativeAudioEngine> provider2) {
        return new AudioDeviceMonitor_Factory(provider, provider2);
    }

    /**
     * Builds the monitor directly from values the caller supplies, with no providers involved.
     */
    public static AudioDeviceMonitor newInstance(Context context, NativeAudioEngine nativeAudioEngine) {
        return new AudioDeviceMonitor(context, nativeAudioEngine);
    }

    @Override // javax.inject.Provider
    public AudioDeviceMonitor get() {
        return newInstance(this.contextProvider.get(), this.nativeEngineProvider.get());
    }
}
