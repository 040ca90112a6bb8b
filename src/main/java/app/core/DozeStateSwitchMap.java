/*
 * Lookup table from DozeState ordinals to the switch case numbers 1, 2 and 3, for AWAKE,
 * LIGHT_DOZE and DEEP_DOZE.
 */
package app.core;

import com.renmedor.android.system.DozeStateMonitor;

public abstract class DozeStateSwitchMap {
  // Maps each doze state's ordinal to its switch case index.
  public static final int[] $SwitchMap$com$renmedor$android$system$DozeStateMonitor$DozeState;

  static {
    int[] ordinals = new int[DozeStateMonitor.DozeState.values().length];
    // Each entry is guarded on its own, so a constant that is missing at runtime leaves its slot
    // at 0 instead of failing class initialization.
    try {
      ordinals[DozeStateMonitor.DozeState.AWAKE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[DozeStateMonitor.DozeState.LIGHT_DOZE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[DozeStateMonitor.DozeState.DEEP_DOZE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$renmedor$android$system$DozeStateMonitor$DozeState = ordinals;
  }
}
