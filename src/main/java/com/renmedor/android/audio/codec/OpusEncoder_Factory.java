/*
 * Creates OpusEncoder instances for injection. get() pulls a ThreadPriorityManager from the stored
 * provider on each call and hands it to newInstance. create() only stores the provider.
 * newInstance builds an encoder directly from a manager the caller supplies.
 */
package com.renmedor.android.audio.codec;

import com.renmedor.android.audio.ThreadPriorityManager;

import javax.inject.Provider;

public final class OpusEncoder_Factory implements Provider<OpusEncoder> {
  private final Provider<ThreadPriorityManager> priorityManagerProvider;

  public OpusEncoder_Factory(Provider<ThreadPriorityManager> priorityManagerProvider) {
    this.priorityManagerProvider = priorityManagerProvider;
  }

  @Override
  public OpusEncoder get() {
    return newInstance(priorityManagerProvider.get());
  }

  public static OpusEncoder_Factory create(
      Provider<ThreadPriorityManager> priorityManagerProvider) {
    return new OpusEncoder_Factory(priorityManagerProvider);
  }

  /**
   * The caller chooses the manager here, so two encoders built this way share a manager only if
   * they are given the same one.
   */
  public static OpusEncoder newInstance(ThreadPriorityManager priorityManager) {
    return new OpusEncoder(priorityManager);
  }
}
