package app.core

import androidx.compose.ui.graphics.Color

/** Segment colours of a battery-style level meter: each level band, lit and dimmed. */
data class BatteryColors(
    val low: Color,
    val lowDim: Color,
    val mid: Color,
    val midDim: Color,
    val high: Color,
    val highDim: Color,
    val peak: Color,
    val peakDim: Color
)
