/*
 * Creates RXAudioProcessor instances for injection. Each get() call pulls a NativeAudioEngine and
 * an OpusDecoder from the stored providers and passes them to newInstance. create() only wraps the
 * two providers, so whether engine or decoder objects are shared depends on the providers it is
 * given.
 */
package com.renmedor.android.audio;

import com.renmedor.android.audio.codec.OpusDecoder;

import javax.inject.Provider;

public final class RXAudioProcessor_Factory implements Provider<RXAudioProcessor> {
  private final Provider<NativeAudioEngine> nativeEngineProvider;

  private final Provider<OpusDecoder> opusDecoderProvider;

  public RXAudioProcessor_Factory(Provider<NativeAudioEngine> nativeEngineProvider,
      Provider<OpusDecoder> opusDecoderProvider) {
    this.nativeEngineProvider = nativeEngineProvider;
    this.opusDecoderProvider = opusDecoderProvider;
  }

  @Override
  public RXAudioProcessor get() {
    return newInstance(nativeEngineProvider.get(), opusDecoderProvider.get());
  }

  public static RXAudioProcessor_Factory create(Provider<NativeAudioEngine> nativeEngineProvider,
      Provider<OpusDecoder> opusDecoderProvider) {
    return new RXAudioProcessor_Factory(nativeEngineProvider, opusDecoderProvider);
  }

  /**
   * This path does no provider lookups and is used when the caller already holds both
   * dependencies.
   */
  public static RXAudioProcessor newInstance(NativeAudioEngine nativeEngine,
      OpusDecoder opusDecoder) {
    return new RXAudioProcessor(nativeEngine, opusDecoder);
  }
}
