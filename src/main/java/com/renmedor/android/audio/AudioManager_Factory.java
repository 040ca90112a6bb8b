/*
 * Dagger provider that builds a new AudioManager on each get call. It supplies the native engine,
 * the TX and RX processors, the focus manager and the device monitor, each from its own provider.
 * The order is the same in the constructor, create, newInstance and get, and it differs from the
 * alphabetical field order, so keep it in step when changing dependencies.
 */
package com.renmedor.android.audio;

import javax.inject.Provider;

public final class AudioManager_Factory implements Provider<AudioManager> {
    private final Provider<AudioDeviceMonitor> deviceMonitorProvider;
    private final Provider<AudioFocusManager> focusManagerProvider;
    private final Provider<NativeAudioEngine> nativeEngineProvider;
    private final Provider<RXAudioProcessor> rxProcessorProvider;
    private final Provider<TXAudioProcessor> txProcessorProvider;

    public AudioManager_Factory(Provider<NativeAudioEngine> provider, Provider<TXAudioProcessor> provider2, Provider<RXAudioProcessor> provider3, Provider<AudioFocusManager> provider4, Provider<AudioDeviceMonitor> provider5) {
        this.nativeEngineProvider = provider;
        this.txProcessorProvider = provider2;
        this.rxProcessorProvider = provider3;
        this.focusManagerProvider = provider4;
        this.deviceMonitorProvider = provider5;
    }

    public static AudioManager_Factory create(Provider<NativeAudioEngine> provider, Provider<TXAudioProcessor> provider2, Provider<RXAudioProcessor> provider3, Provider<AudioFocusManager> provider4, Provider<AudioDeviceMonitor> provider5) {
        return new AudioManager_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static constructor path. Arguments go to AudioManager in the same fixed order.
     */
    public static AudioManager newInstance(NativeAudioEngine nativeAudioEngine, TXAudioProcessor tXAudioProcessor, RXAudioProcessor rXAudioProcessor, AudioFocusManager audioFocusManager, AudioDeviceMonitor audioDeviceMonitor) {
        return new AudioManager(nativeAudioEngine, tXAudioProcessor, rXAudioProcessor, audioFocusManager, audioDeviceMonitor);
    }

    @Override // javax.inject.Provider
    public AudioManager get() {
        // Each dependency provider is called once per get, in constructor-argument order.
        return newInstance(this.nativeEngineProvider.get(), this.txProcessorProvider.get(), this.rxProcessorProvider.get(), this.focusManagerProvider.get(), this.deviceMonitorProvider.get());
    }
}
