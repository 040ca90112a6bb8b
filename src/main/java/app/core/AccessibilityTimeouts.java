/*
 * Bridge for the default arguments of calculateRecommendedTimeoutMillis: each set bit in mask
 * turns its flag to false before the call goes to the accessibility manager.
 */
package app.core;

import androidx.compose.ui.platform.AccessibilityManager;

public abstract class AccessibilityTimeouts {
    public static long recommendedTimeoutMillis(AccessibilityManager accessibilityManager, long timeoutMillis, boolean containsIcons, boolean containsText, boolean containsControls, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calculateRecommendedTimeoutMillis");
        }
        // Bit 2 clears containsIcons, 4 clears containsText and 8 clears containsControls; for
        // example, mask 6 passes false, false, containsControls.
        return accessibilityManager.calculateRecommendedTimeoutMillis(timeoutMillis, (mask & 2) != 0 ? false : containsIcons, (mask & 4) != 0 ? false : containsText, (mask & 8) != 0 ? false : containsControls);
    }
}
