/*
 * Maps each LicenseTier ordinal to a fixed case number (FREE 1, PRO 2, ADVANCED 3), so switches
 * use those numbers rather than the ordinals.
 */
package app.core;

import com.renmedor.android.data.model.LicenseTier;

/**
 * Case numbers for switch statements over {@link LicenseTier}.
 */
public abstract class LicenseTierMapping2 {
    public static final int[] $SwitchMap$com$renmedor$android$data$model$LicenseTier;

    static {
        int[] mapping = new int[LicenseTier.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and ignored, and that
        // slot stays 0, which matches no case.
        try {
            mapping[LicenseTier.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LicenseTier.PRO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LicenseTier.ADVANCED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$renmedor$android$data$model$LicenseTier = mapping;
    }
}
