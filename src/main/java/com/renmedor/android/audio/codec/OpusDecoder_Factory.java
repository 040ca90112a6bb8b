/*
 * Creates OpusDecoder instances for injection. Each get() call resolves a ThreadPriorityManager
 * from the stored provider and passes it to newInstance. create() wraps a provider in a new
 * factory. newInstance builds a decoder from a manager the caller already holds.
 */
package com.renmedor.android.audio.codec;

import com.renmedor.android.audio.ThreadPriorityManager;

import javax.inject.Provider;

public final class OpusDecoder_Factory implements Provider<OpusDecoder> {
  private final Provider<ThreadPriorityManager> priorityManagerProvider;

  public OpusDecoder_Factory(Provider<ThreadPriorityManager> priorityManagerProvider) {
    this.priorityManagerProvider = priorityManagerProvider;
  }

  @Override
  public OpusDecoder get() {
    return newInstance(priorityManagerProvider.get());
  }

  public static OpusDecoder_Factory create(
      Provider<ThreadPriorityManager> priorityManagerProvider) {
    return new OpusDecoder_Factory(priorityManagerProvider);
  }

  /**
   * This path does no provider lookup, so the caller decides which manager instance the decoder
   * gets.
   */
  public static OpusDecoder newInstance(ThreadPriorityManager priorityManager) {
    return new OpusDecoder(priorityManager);
  }
}
