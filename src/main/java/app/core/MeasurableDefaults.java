/*
 * Returns null for whatever Measured it is given, without reading it.
 */
package app.core;

import androidx.compose.ui.layout.Measured;

public abstract class MeasurableDefaults {
    public static Object measuredOrNull(Measured measured) {
        return null;
    }
}
