/*
 * A lookup table from LicenseTier ordinal to a case number: 1 for FREE, 2 for PRO and 3 for
 * ADVANCED.
 */
package app.core;

import com.renmedor.android.data.model.LicenseTier;

public abstract class LicenseTierMapping {
    public static final int[] $SwitchMap$com$renmedor$android$data$model$LicenseTier;

    // Maps each LicenseTier ordinal to its switch case index
    static {
        int[] cases = new int[LicenseTier.values().length];
        // Each entry is guarded separately, so a missing constant leaves its slot at 0 instead of
        // failing class initialisation. Any tier not listed also reads 0.
        try {
            cases[LicenseTier.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LicenseTier.PRO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LicenseTier.ADVANCED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renmedor$android$data$model$LicenseTier = cases;
    }
}
