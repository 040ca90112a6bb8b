/*
 * Forwards intrinsic-size queries to a MeasurePolicy. The four intrinsic methods call the policy's
 * own intrinsic functions as extensions on the given IntrinsicMeasureScope. maxHeight, maxWidth,
 * minHeight and minWidth are aliases that delegate to those four. Height queries take the
 * available width, and width queries take the available height.
 */
package app.core

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Works out intrinsic sizes by running a policy's normal measure pass over wrapped children (the
 * MeasurePolicy's own intrinsic functions). Each wrapped child reports an intrinsic size instead of being measured.
 */
object IntrinsicSizeHelper {
    fun maxIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        // with(measurePolicy) brings the policy's member extension into scope so it can be called
        // on measureScope. Whatever the policy computes, default or overridden, is returned
        // unchanged.
        return with(measurePolicy) { measureScope.maxIntrinsicHeight(measurables, width) }
    }

    /**
     * For height = 100, this returns the width the policy reports the children need when they are
     * 100 px tall.
     */
    fun maxIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return with(measurePolicy) { measureScope.maxIntrinsicWidth(measurables, height) }
    }

    fun minIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return with(measurePolicy) { measureScope.minIntrinsicHeight(measurables, width) }
    }

    fun minIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return with(measurePolicy) { measureScope.minIntrinsicWidth(measurables, height) }
    }

    /**
     * This method and the three below add no logic. Each returns exactly what the matching
     * intrinsic method returns for the same arguments.
     */
    fun maxHeight(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return maxIntrinsicHeight(measurePolicy, measureScope, measurables, width)
    }

    fun maxWidth(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return maxIntrinsicWidth(measurePolicy, measureScope, measurables, height)
    }

    fun minHeight(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return minIntrinsicHeight(measurePolicy, measureScope, measurables, width)
    }

    fun minWidth(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return minIntrinsicWidth(measurePolicy, measureScope, measurables, height)
    }
}
