/*
 * Creates TXAudioProcessor instances for injection. Each get() resolves a NativeAudioEngine, an
 * OpusEncoder and a ThreadPriorityManager from the stored providers, in that order because Java
 * evaluates arguments left to right. It then forwards them to newInstance. create() only records
 * the providers.
 */
package com.renmedor.android.audio;

import com.renmedor.android.audio.codec.OpusEncoder;

import javax.inject.Provider;

public final class TXAudioProcessor_Factory implements Provider<TXAudioProcessor> {
  private final Provider<NativeAudioEngine> nativeEngineProvider;

  private final Provider<OpusEncoder> opusEncoderProvider;

  /**
   * This provider is resolved last in get(), after the engine and the encoder. The encoder and
   * decoder factories take the same provider type.
   */
  private final Provider<ThreadPriorityManager> priorityManagerProvider;

  public TXAudioProcessor_Factory(Provider<NativeAudioEngine> nativeEngineProvider,
      Provider<OpusEncoder> opusEncoderProvider,
      Provider<ThreadPriorityManager> priorityManagerProvider) {
    this.nativeEngineProvider = nativeEngineProvider;
    this.opusEncoderProvider = opusEncoderProvider;
    this.priorityManagerProvider = priorityManagerProvider;
  }

  @Override
  public TXAudioProcessor get() {
    return newInstance(nativeEngineProvider.get(), opusEncoderProvider.get(), priorityManagerProvider.get());
  }

  public static TXAudioProcessor_Factory create(Provider<NativeAudioEngine> nativeEngineProvider,
      Provider<OpusEncoder> opusEncoderProvider,
      Provider<ThreadPriorityManager> priorityManagerProvider) {
    return new TXAudioProcessor_Factory(nativeEngineProvider, opusEncoderProvider, priorityManagerProvider);
  }

  /**
   * The argument order mirrors the TXAudioProcessor constructor.
   */
  public static TXAudioProcessor newInstance(NativeAudioEngine nativeEngine,
      OpusEncoder opusEncoder, ThreadPriorityManager priorityManager) {
    return new TXAudioProcessor(nativeEngine, opusEncoder, priorityManager);
  }
}
