/*
 * A function object that paints barCount equal-width rounded bars across the full height of the
 * DrawScope. Each bar is inset by half of a 1dp gap on both sides, and each bar's colour comes
 * from levelColor. When not animated, every bar is drawn neither highlighted nor active. When
 * animated, both levels are mapped onto bar counts that decide which bars are lit and which one is
 * marked.
 */
package app.core

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws a row of rounded bars. When animated, bars below the current level are lit
 * and the bar at the target level is marked.
 */
private class BatteryBarsDrawer(
    private val barCount: Int,
    private val dimens: UiDimensions,
    private val animated: Boolean,
    private val colors: BatteryColors,
    private val level: Float,
    private val targetLevel: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val barWidth = drawScope.size.width / barCount
        // Half the gap is added to the left edge and the full gap is subtracted from the width, so
        // neighbouring bars sit 1dp apart.
        val gap = with(drawScope) { 1.dp.toPx() }
        val cornerRadius = with(drawScope) { dimens.vuMeterCornerRadius.toPx() }

        if (!animated) {
            for (i in 0 until barCount) {
                val startX = i * barWidth
                drawScope.drawRoundRect(
                    color = levelColor(i, barCount, colors, highlighted = false, isActive = false),
                    topLeft = Offset(startX + gap / 2, 0f),
                    size = Size(barWidth - gap, drawScope.size.height),
                    cornerRadius = CornerRadius(cornerRadius)
                )
            }
        } else {
            // Maps a level between -60 and 0 onto a 0..1 fraction, clamping values outside that
            // span. For example, -15 gives 45/60 = 0.75, and -80 gives 0.
            val current = ((level + 60f) / 60f).coerceIn(0f, 1f)
            val target = ((targetLevel + 60f) / 60f).coerceIn(0f, 1f)
            val currentBars = (current * barCount).toInt()
            // toInt truncates, so 0.75 of 8 bars lights indices 0 to 5. A target of 1 gives
            // barCount, which no index reaches, so then no bar is marked active.
            val targetBars = (target * barCount).toInt()

            for (i in 0 until barCount) {
                val startX = i * barWidth

                val barColor = levelColor(
                    level = i,
                    maxBars = barCount,
                    colors = colors,
                    highlighted = i < currentBars,
                    isActive = (i == targetBars)
                )
                drawScope.drawRoundRect(
                    color = barColor,
                    topLeft = Offset(startX + gap / 2, 0f),
                    size = Size(barWidth - gap, drawScope.size.height),
                    cornerRadius = CornerRadius(cornerRadius)
                )
            }
        }
    }

}
