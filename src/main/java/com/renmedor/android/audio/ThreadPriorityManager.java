/*
 * Adjusts and checks the scheduling priority of whichever thread calls it, through
 * android.os.Process and the caller's own thread id. Each of the three setters requests a fixed
 * value (-12, 0 or 10), reads back the value actually in effect and logs both. A failure is logged
 * as an error instead of thrown. verifyAudioPriority compares the current value with -12, so a
 * caller can confirm on that same thread that an earlier setAudioThreadPriority took effect. The
 * manager keeps no state, so calls from different threads do not affect each other.
 */
package com.renmedor.android.audio;

import android.os.Process;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.core.AppLogger;

@Singleton
@StabilityInferred(parameters = 1)
public final class ThreadPriorityManager {
  private static final String TAG = "ThreadPriorityManager";

  @Inject
  public ThreadPriorityManager() {
    super();
  }

  /**
   * Get the current thread's priority using Android's system call
   */
  public final int getCurrentPriority() {
    // myTid() is the calling thread's id, so the result describes the thread running this call,
    // not the thread that created the manager.
    return Process.getThreadPriority(Process.myTid());
  }

  /**
   * Set the current thread to audio priority (-12) for real-time audio processing
   */
  public final void setAudioThreadPriority() {
    try {
      // Lower numbers mean more CPU preference. The change applies only to the calling thread and
      // can be refused, which lands in the catch below.
      Process.setThreadPriority(-12);
      // The value is read back because the system may not apply the request exactly, and the log
      // then shows both the requested and the actual value.
      int threadPriority = Process.getThreadPriority(Process.myTid());
      AppLogger.log.debug("ThreadPriorityManager: Thread priority set to -12 (requested: -12, actual: " + threadPriority + ")");
    } catch (Exception e) {
      // The exception is not rethrown, so the caller carries on at whatever priority the thread
      // already had.
      AppLogger.log.error(e, "ThreadPriorityManager: Failed to set -12 priority");
    }
  }

  /**
   * Set the current thread to default priority (0)
   */
  public final void setNetworkPriority() {
    try {
      Process.setThreadPriority(0);
      int threadPriority = Process.getThreadPriority(Process.myTid());
      AppLogger.log.debug("ThreadPriorityManager: Thread priority set to DEFAULT (requested: 0, actual: " + threadPriority
          + ")");
    } catch (Exception e) {
      AppLogger.log.error(e, "ThreadPriorityManager: Failed to set DEFAULT priority");
    }
  }

  /**
   * Set the current thread to background priority (10)
   */
  public final void setBackgroundPriority() {
    try {
      Process.setThreadPriority(10);
      int threadPriority = Process.getThreadPriority(Process.myTid());
      AppLogger.log.debug("ThreadPriorityManager: Thread priority set to BACKGROUND (requested: 10, actual: " + threadPriority
          + ")");
    } catch (Exception e) {
      AppLogger.log.error(e, "ThreadPriorityManager: Failed to set BACKGROUND priority");
    }
  }

  /**
   * Check if the current thread has proper audio priority; logs a warning if not
   */
  public final boolean verifyAudioPriority() {
    int currentPriority = getCurrentPriority();
    // Only an exact match passes. A thread at -16 is reported as not at audio priority even though
    // -16 is higher than -12.
    boolean isAudioPriority = currentPriority == -12;
    if (!isAudioPriority) {
      AppLogger.log.warn("ThreadPriorityManager: Thread priority is " + currentPriority
          + ", expected -12 for audio processing");
    }
    return isAudioPriority;
  }

  public static final class Companion {
    private Companion() {
    }
  }

  public static final int $stable = 0;

  public static final ThreadPriorityManager.Companion Companion = new Companion();
}
