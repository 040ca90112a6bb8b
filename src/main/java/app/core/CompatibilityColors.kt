package app.core

import androidx.compose.ui.graphics.Color

/** The licence card's colours under the names it reads them by. */
object CompatibilityColors {
    val TextPrimary: Color = AppColors.textPrimary
    val TextSecondary: Color = AppColors.textSecondary
    val ProAccent: Color = AppColors.tierPro
    val AdvancedAccent: Color = AppColors.tierAdvanced
}
