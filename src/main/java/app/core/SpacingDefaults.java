/*
 * Both methods return zero for any vertical arrangement, null included; spacing just delegates to
 * defaultSpacing.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class SpacingDefaults {
    public static float defaultSpacing(Arrangement.Vertical vertical) {
        return 0;
    }

    public static float spacing(Arrangement.Vertical vertical) {
        return defaultSpacing(vertical);
    }
}
