package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The UI's dimension set, made by rememberUIDimensions.
 *
 * The constructor takes the sizes rememberUIDimensions computes, under the names it passes them;
 * the sizes in the body are phone base sizes multiplied by [scale]. Java reads a size through its
 * getter (getPaddingSmall(), the value in dp), named with @get:JvmName because Kotlin would
 * otherwise mangle getters of Dp.
 */
data class UiDimensions(
    val borderThin: Dp,
    val borderStandard: Dp,
    val borderThick: Dp,
    @get:JvmName("getPaddingTiny") val paddingTiny: Dp,
    @get:JvmName("getPaddingSmall") val paddingSmall: Dp,
    @get:JvmName("getPaddingMedium") val paddingMedium: Dp,
    @get:JvmName("getPaddingLarge") val paddingLarge: Dp,
    val paddingXLarge: Dp,
    val spacingTiny: Dp,
    val spacingSmall: Dp,
    val spacingMedium: Dp,
    val spacingLarge: Dp,
    val spacingXLarge: Dp,
    val componentSpacingSmall: Dp,
    val componentSpacingMedium: Dp,
    val componentSpacingLarge: Dp,
    val touchTargetSmall: Dp,
    val touchTargetMedium: Dp,
    val touchTargetLarge: Dp,
    val touchTargetXLarge: Dp,
    val iconSizeTiny: Dp,
    val iconSizeSmall: Dp,
    val iconSizeMedium: Dp,
    val iconSizeLarge: Dp,
    val iconSizeXLarge: Dp,
    val iconSizeHuge: Dp,
    val iconSizeGigantic: Dp,
    val cornerTiny: Dp,
    val cornerXLarge: Dp,
    val cornerPill: Dp,
    val dialogWidthMin: Dp,
    val dialogWidthSmall: Dp,
    val dialogWidthMedium: Dp,
    val dialogWidthLarge: Dp,
    val dialogHeightMin: Dp,
    val dialogContentPadding: Dp,
    val dialogMaxHeight: Dp,
    val screenMarginHorizontal: Dp,
    /** Factor the base sizes below are multiplied by; 1 is the phone baseline. */
    val scale: Float = 1f,
) {
    // Padding and spacing
    val paddingNormal: Dp = 16.dp * scale
    @get:JvmName("getPaddingXL") val paddingXL: Dp = 24.dp * scale
    val paddingXXL: Dp = 28.dp * scale
    val spacingXxs: Dp = 2.dp * scale
    val spacingXs: Dp = 4.dp * scale
    @get:JvmName("getItemSpacing") val itemSpacing: Dp = 8.dp * scale
    val largeSpacing: Dp = 24.dp * scale
    val screenPadding: Dp = 16.dp * scale
    val topInset: Dp = 8.dp * scale
    val overscanVerticalPadding: Dp = 24.dp * scale
    val cardPaddingHorizontal: Dp = 16.dp * scale
    val cardPaddingVertical: Dp = 12.dp * scale
    val settingsItemPadding: Dp = 16.dp * scale
    val settingsItemVerticalPadding: Dp = 12.dp * scale

    // Borders
    val borderWidth: Dp = 1.dp * scale
    val borderNormal: Dp = 2.dp * scale
    val focusBorderWidth: Dp = 2.dp * scale

    // Corner radii
    val cornerSmall: Dp = 4.dp * scale
    val cornerMedium: Dp = 8.dp * scale
    val cornerLarge: Dp = 12.dp * scale
    val cornerRadius: Dp = 12.dp * scale
    val cardCornerRadius: Dp = 12.dp * scale
    val vuMeterCornerRadius: Dp = 2.dp * scale

    // Icons
    val compactIconSize: Dp = 20.dp * scale
    @get:JvmName("getIconSmall") val iconSmall: Dp = 20.dp * scale
    @get:JvmName("getIconMedium") val iconMedium: Dp = 24.dp * scale
    @get:JvmName("getIconNormal") val iconNormal: Dp = 24.dp * scale
    val iconSize: Dp = 24.dp * scale
    val iconLarge: Dp = 32.dp * scale
    val iconXL: Dp = 40.dp * scale
    val iconXXLarge: Dp = 56.dp * scale

    // Controls
    val buttonHeight: Dp = 48.dp * scale
    val buttonHeightLarge: Dp = 56.dp * scale
    val textFieldMinHeight: Dp = 56.dp * scale
    val navBarHeight: Dp = 64.dp * scale
    val pttButtonSize: Dp = 160.dp * scale
    val vuMeterHeight: Dp = 12.dp * scale
    val vuMeterLabelSpacing: Dp = 4.dp * scale

    // Elevation
    val elevationLevel1: Dp = 1.dp * scale
    val elevationLow: Dp = 2.dp * scale
    val elevationMedium: Dp = 4.dp * scale
    val statusCardElevation: Dp = 4.dp * scale
    val elevationLevel3: Dp = 6.dp * scale
    val elevationHigh: Dp = 8.dp * scale

    // Text sizes used next to the dimensions
    val textSizeTiny: TextUnit = 10.sp * scale
    val textSizeSmall: TextUnit = 12.sp * scale
}
