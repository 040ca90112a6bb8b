/*
 * Draws a labelled level meter as a row of 30 rounded Canvas segments. VUMeter stacks the optional
 * label over the bar. VUMeterBar turns level and targetLevel, read from -55 (empty) to 0 (full),
 * into counts of segments to light. levelColor picks each segment's band color, full or dimmed. A
 * segment is full when it lies under either count, so the higher reading sets the lit length.
 */
package app.core

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight

// VU Meter module - Battery-style level indicator

@Composable
fun VUMeter(
    label: String,
    level: Float,
    targetLevel: Float,
    highlighted: Boolean,
    modifier: Modifier = Modifier
) {
    val uiDimensions = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    
    // VU Meter column - aligned to left for text alignment
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Lane label - shown when not empty, brighter when highlighted
        if (label.isNotEmpty()) {
            Text(
                text = label,
                fontSize = textSizes.labelStyle,
                color = if (highlighted) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold
            )
            // The spacer appears only with a label, so an empty label leaves the bar flush with
            // the top of the column.
            Spacer(modifier = Modifier.height(uiDimensions.vuMeterLabelSpacing))
        }
        VUMeterBar(
            level = level,
            targetLevel = targetLevel,
            highlighted = highlighted,
            modifier = Modifier
                .fillMaxWidth()
                .height(uiDimensions.vuMeterHeight)
        )
    }
}

// =====================================================
// BATTERY-STYLE VU METER BAR
// Uses Canvas for proper rounded segment rendering
// =====================================================

@Composable
fun VUMeterBar(
    level: Float,
    targetLevel: Float,
    highlighted: Boolean,
    modifier: Modifier = Modifier
) {
    val uiDimensions = rememberUIDimensions()
    // levelColor works on the ratio of segment index to this count, so changing it keeps band
    // proportions but moves which segments fall in each band.
    val totalBars = 30 // Number of segments (battery-style)

    val isActive = level > -55f || targetLevel > -55f

    // Segment colors per level band: full and dimmed (15% alpha)
    val colors = remember {
        BatteryColors(
            low = AppColors.meterLow,
            lowDim = AppColors.meterLow.copy(alpha = 0.15f),
            mid = AppColors.meterMid,
            midDim = AppColors.meterMid.copy(alpha = 0.15f),
            high = AppColors.meterHigh,
            highDim = AppColors.meterHigh.copy(alpha = 0.15f),
            peak = AppColors.meterPeak,
            peakDim = AppColors.meterPeak.copy(alpha = 0.15f)
        )
    }

    // Canvas for battery-style visual with proper rounded segments
    Canvas(
        modifier = modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    ) {
        val barWidth = size.width
        val barHeight = size.height
        val borderWidth = uiDimensions.borderWidth.toPx()
        // The 29 gaps of borderWidth are taken out first so that segments plus gaps fill the width
        // exactly; for example, 310 px wide with 2 px gaps gives (310 - 58) / 30 = 8.4 px per
        // segment.
        val segmentWidth = (barWidth - borderWidth * (totalBars - 1)) / totalBars
        val segmentHeight = barHeight
        val cornerRadius = uiDimensions.largeSpacing.toPx()

        // Segments reached by the current and target level, scaled from the -55 dB floor
        val litBars = (((level + 55f) / 55f).coerceIn(0f, 1f) * totalBars).toInt()
        // toInt truncates, so a reading of -27.5 gives 0.5 × 30 = 15 segments and -10 gives 24.5,
        // hence 24; readings above 0 are held at 30.
        val targetBars = (((targetLevel + 55f) / 55f).coerceIn(0f, 1f) * totalBars).toInt()

        // Draw each segment as a rounded bar (battery-style)
        for (i in 0 until totalBars) {
            val segmentStart = i * (segmentWidth + borderWidth)

            // Determine segment color
            val segmentColor = levelColor(
                i + 1,
                totalBars,
                colors,
                isActive && i < litBars,
                isActive && i < targetBars
            )

            // alpha stays 1f, so the 15% alpha baked into the dim colors is what shows.
            drawRoundRect(
                color = segmentColor,
                topLeft = Offset(segmentStart, 0f),
                size = Size(segmentWidth, segmentHeight),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                alpha = 1f
            )
        }
    }
}

/**
 * The fourth argument receives whether the segment is under the current level and the fifth
 * whether it is under the target level; both only choose bright versus dim, not the band.
 */
fun levelColor(
    level: Int,
    maxBars: Int,
    colors: BatteryColors,
    highlighted: Boolean,
    isActive: Boolean
): Color {
    val gradient = level.toFloat() / maxBars
    // Full color when either flag is set, dimmed otherwise
    val bright = highlighted || isActive
    
    // Callers pass 1-based indices, so with 30 segments the bands split as 1–17 low, 18–22 mid,
    // 23–26 high and 27–30 peak; 18/30 and 27/30 equal their thresholds and fall into the upper
    // band.
    return when {
        gradient < 0.6f -> if (bright) colors.low else colors.lowDim
        gradient < 0.75f -> if (bright) colors.mid else colors.midDim
        gradient < 0.9f -> if (bright) colors.high else colors.highDim
        else -> if (bright) colors.peak else colors.peakDim
    }
}
