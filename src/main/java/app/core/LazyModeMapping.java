/*
 * Lookup table from LazyThreadSafetyMode ordinal to a branch number: SYNCHRONIZED maps to 1,
 * PUBLICATION to 2, NONE to 3, and any other ordinal stays 0.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeMapping {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    // Maps each lazy mode to the branch index used by switch statements
    static {
        int[] iArr = new int[LazyThreadSafetyMode.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class loading.
        try {
            iArr[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlin$LazyThreadSafetyMode = iArr;
    }
}
