/*
 * Returns a vector property's value unchanged, ignoring the config; passThroughValueDefault simply
 * delegates to passThroughValue. The only failure is a null property, rejected by the parameter
 * check.
 */
package app.core;

import androidx.compose.ui.graphics.vector.VectorConfig;
import androidx.compose.ui.graphics.vector.VectorProperty;
import kotlin.jvm.internal.Intrinsics;

public abstract class VectorPropertyPassThrough {
    public static Object passThroughValueDefault(VectorConfig config, VectorProperty property, Object value) {
        return VectorPropertyPassThrough.passThroughValue(config, property, value);
    }

    public static Object passThroughValue(VectorConfig config, VectorProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }
}
