/*
 * Draws license status UI: a full-width card tinted by license tier, and a small colored label
 * chip. The card picks its container color from the tier and caches that color and its card
 * colors. It then hands its body to a LicenseStatusCard overload, passing the dimensions, text
 * sizes, screen info and three callbacks it gathered.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.graphicsLayer
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier

/**
 * License status card
 */
@Composable
fun LicenseStatusCard(
    info: LicenseInfo = LicenseInfo(),
    onUpgrade: () -> Unit = {},
    onManage: () -> Unit = {},
    onSupport: () -> Unit = {},
) {
    val dimens = rememberUIDimensions()
    val typography = rememberTextSizes()
    val screenInfo = rememberScreenSizeInfo()

    // FREE keeps its tier color unchanged, while PRO and ADVANCED are drawn at 15% opacity. The
    // value is recomputed only when the tier changes.
    val tierColor = remember(info.tier) {
        when (info.tier) {
            LicenseTier.FREE -> AppColors.tierFree
            LicenseTier.PRO -> AppColors.tierPro.copy(alpha = 0.15f)
            LicenseTier.ADVANCED -> AppColors.tierAdvanced.copy(alpha = 0.15f)
        }
    }

    // Card colors built on every composition, but the instance is kept per container color
    val defaultColors = CardDefaults.cardColors(containerColor = tierColor)
    val cardColors = remember(tierColor) { defaultColors }

    // Offscreen compositing draws the card into its own layer first. The body's result is then
    // invoked with the card's ColumnScope as its receiver.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingSmall)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
        shape = RoundedCornerShape(dimens.cornerMedium),
        colors = cardColors
    ) { LicenseStatusCard(dimens, screenInfo, info, typography, onUpgrade, onManage, onSupport)(this) }
}

/**
 * Feature chip
 */
@Composable
fun FeatureChip(
    text: String,
    color: Color,
) {
    val typography = rememberTextSizes()
    val dimens = rememberUIDimensions()

    // The background is the given color at 15% opacity, so a solid red label sits on a pale red
    // fill.
    val containerColor = color.copy(alpha = 0.15f)

    Surface(
        shape = RoundedCornerShape(dimens.cornerSmall),
        color = containerColor
    ) {
        // With two padding values, paddingMedium goes left and right and paddingSmall goes top and
        // bottom.
        Text(text, modifier = Modifier.padding(dimens.paddingMedium, dimens.paddingSmall), color = color,
            fontSize = typography.labelFontSize, fontWeight = FontWeight.Medium)
    }
}
