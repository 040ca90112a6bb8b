package app.core

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

/**
 * Works out intrinsic sizes by running a policy's normal measure pass over wrapped children. Each
 * wrapped child reports an intrinsic size instead of being measured.
 */
object IntrinsicSizeHelper {
    fun maxIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        // Each child is wrapped so that it answers with its max intrinsic height in place of a
        // real measurement.
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        for (index in 0 until measurables.size) {
            wrapped.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Max, IntrinsicWidthHeight.Height))
        }
        // Only maxWidth is set. The other bounds keep their defaults: minimums 0, height
        // unbounded. The height the policy produces for this width is the result.
        val constraints = Constraints(maxWidth = width)
        return with(measurePolicy) {
            // The layout direction is kept so direction-sensitive policies give the same sizes as
            // in real layout.
            IntrinsicsMeasureScope(measureScope, measureScope.layoutDirection).measure(wrapped, constraints)
        }.height
    }

    fun maxIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        for (index in 0 until measurables.size) {
            wrapped.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Max, IntrinsicWidthHeight.Width))
        }
        // Here the height is the fixed bound and width is unbounded, so the resulting width is the
        // answer.
        val constraints = Constraints(maxHeight = height)
        return with(measurePolicy) {
            IntrinsicsMeasureScope(measureScope, measureScope.layoutDirection).measure(wrapped, constraints)
        }.width
    }

    fun minIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        for (index in 0 until measurables.size) {
            wrapped.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Min, IntrinsicWidthHeight.Height))
        }
        val constraints = Constraints(maxWidth = width)
        return with(measurePolicy) {
            IntrinsicsMeasureScope(measureScope, measureScope.layoutDirection).measure(wrapped, constraints)
        }.height
    }

    fun minIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        for (index in 0 until measurables.size) {
            wrapped.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Min, IntrinsicWidthHeight.Width))
        }
        val constraints = Constraints(maxHeight = height)
        return with(measurePolicy) {
            IntrinsicsMeasureScope(measureScope, measureScope.layoutDirection).measure(wrapped, constraints)
        }.width
    }

    /**
     * maxHeight, maxWidth, minHeight and minWidth delegate unchanged to the matching intrinsic
     * functions above.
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
