/*
 * Returns the measurables for a slot id from an intermediate subcompose measure scope. The content
 * lambda is null-checked but never composed or used.
 */
package app.core;

import androidx.compose.ui.layout.SubcomposeIntermediateMeasureScope;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubcomposeSlotKt {
    public static List getMeasurablesForSlot(SubcomposeIntermediateMeasureScope subcomposeIntermediateMeasureScope, Object obj, Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "content");
        return subcomposeIntermediateMeasureScope.measurablesForSlot(obj);
    }
}
