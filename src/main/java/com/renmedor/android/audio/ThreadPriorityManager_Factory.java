/*
 * Supplies ThreadPriorityManager instances. The factory has no state, so create() returns one
 * shared factory from a holder class. get() still constructs a new manager on every call.
 */
package com.renmedor.android.audio;

import javax.inject.Provider;

public final class ThreadPriorityManager_Factory implements Provider<ThreadPriorityManager> {
  @Override
  public ThreadPriorityManager get() {
    return newInstance();
  }

  public static ThreadPriorityManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThreadPriorityManager newInstance() {
    return new ThreadPriorityManager();
  }

  /**
   * The holder class is loaded only on first use, so the shared factory is created lazily and its
   * creation is made thread-safe by class initialization.
   */
  public static final class InstanceHolder {
    private static final ThreadPriorityManager_Factory INSTANCE = new ThreadPriorityManager_Factory();

    private InstanceHolder() {
    }
  }
}
