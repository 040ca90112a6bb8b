/*
 * Builds a table once at class load, indexed by TxQuality ordinal: LOW_LATENCY maps to 1, STANDARD
 * to 2, ULTRA to 3, and any other constant stays 0.
 */
package app.core;

public abstract class LatencyModeSwitchMap {
    // Maps LatencyMode ordinals to switch case indexes
    public static final int[] $SwitchMap$app$core$LatencyMode;

    static {
        int[] iArr = new int[TxQuality.values().length];
        // Each constant is set inside its own try, so a missing constant leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[TxQuality.LOW_LATENCY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TxQuality.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[TxQuality.ULTRA.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$app$core$LatencyMode = iArr;
    }
}
