package app.core

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The UI's text sizes, made by rememberTextSizes.
 *
 * The constructor takes the sizes rememberTextSizes computes, under the names it passes them; the
 * sizes in the body are phone base sizes multiplied by [scale]. Java reads a size through its
 * getter (getBodySize(), the packed TextUnit), named with @get:JvmName because Kotlin would
 * otherwise mangle getters of TextUnit.
 */
data class TextStyles(
    val headlineLarge: TextUnit,
    val headlineMedium: TextUnit,
    val headlineSmall: TextUnit,
    val titleLarge: TextUnit,
    val titleMedium: TextUnit,
    val titleSmall: TextUnit,
    val bodyLarge: TextUnit,
    val bodyMedium: TextUnit,
    @get:JvmName("getBodySmall") val bodySmall: TextUnit,
    @get:JvmName("getLabelLarge") val labelLarge: TextUnit,
    @get:JvmName("getLabelMedium") val labelMedium: TextUnit,
    val labelSmall: TextUnit,
    val buttonLarge: TextUnit,
    val buttonMedium: TextUnit,
    val buttonSmall: TextUnit,
    val codeLarge: TextUnit,
    val codeMedium: TextUnit,
    /** Factor the base sizes below are multiplied by; 1 is the phone baseline. */
    val scale: Float = 1f,
) {
    // Smallest print: compact footers and meter captions
    val minFontSize: TextUnit = 10.sp * scale
    val meterCompact: TextUnit = 10.sp * scale
    val versionSizeCompact: TextUnit = 10.sp * scale
    val copyrightSizeCompact: TextUnit = 10.sp * scale

    // Captions, labels and small print
    val caption: TextUnit = 12.sp * scale
    val captionSize: TextUnit = 12.sp * scale
    val captionFontSize: TextUnit = 12.sp * scale
    val captionColor: TextUnit = 12.sp * scale
    val small: TextUnit = 12.sp * scale
    val smallSize: TextUnit = 12.sp * scale
    val smallText: TextUnit = 12.sp * scale
    val fontSizeSmall: TextUnit = 12.sp * scale
    val compactSize: TextUnit = 12.sp * scale
    val rssiSize: TextUnit = 12.sp * scale
    val statusText: TextUnit = 12.sp * scale
    val versionSize: TextUnit = 12.sp * scale
    val copyrightSize: TextUnit = 12.sp * scale
    val meterUnit: TextUnit = 12.sp * scale
    val meterLabel: TextUnit = 12.sp * scale
    val label: TextUnit = 12.sp * scale
    val labelStyle: TextUnit = 12.sp * scale
    @get:JvmName("getLabelSize") val labelSize: TextUnit = 12.sp * scale
    @get:JvmName("getLabelFontSize") val labelFontSize: TextUnit = 12.sp * scale

    // Body text
    @get:JvmName("getBody") val body: TextUnit = 14.sp * scale
    @get:JvmName("getBodySize") val bodySize: TextUnit = 14.sp * scale
    val bodyFontSize: TextUnit = 14.sp * scale
    val fontSizeBody: TextUnit = 14.sp * scale
    @get:JvmName("getBodyStyle") val bodyStyle: TextUnit = 14.sp * scale
    @get:JvmName("getFontSize") val fontSize: TextUnit = 14.sp * scale
    @get:JvmName("getFontSizeMedium") val fontSizeMedium: TextUnit = 14.sp * scale
    val textStyleMain: TextUnit = 14.sp * scale
    val regularSize: TextUnit = 14.sp * scale
    val mediumSize: TextUnit = 14.sp * scale
    val subtitleSize: TextUnit = 14.sp * scale
    val descriptionSize: TextUnit = 14.sp * scale
    val detailFontSize: TextUnit = 14.sp * scale
    val expandedCaptionFontSize: TextUnit = 14.sp * scale
    val bodyText: TextStyle = TextStyle(fontSize = bodySize)

    // Option labels, sized alike whichever state they show
    @get:JvmName("getSelectedSize") val selectedSize: TextUnit = 14.sp * scale
    @get:JvmName("getUnselectedSize") val unselectedSize: TextUnit = 14.sp * scale
    @get:JvmName("getDarkSize") val darkSize: TextUnit = 14.sp * scale
    @get:JvmName("getLightSize") val lightSize: TextUnit = 14.sp * scale

    // Buttons
    @get:JvmName("getButton") val button: TextUnit = 14.sp * scale
    @get:JvmName("getButtonSize") val buttonSize: TextUnit = 14.sp * scale
    @get:JvmName("getButtonFontSize") val buttonFontSize: TextUnit = 14.sp * scale
    @get:JvmName("getButtonTextSize") val buttonTextSize: TextUnit = 14.sp * scale

    // Titles
    val title: TextUnit = 16.sp * scale
    val titleSize: TextUnit = 16.sp * scale
    @get:JvmName("getTitleFontSize") val titleFontSize: TextUnit = 16.sp * scale
    @get:JvmName("getTitleStyle") val titleStyle: TextUnit = 16.sp * scale
    val titleTextSize: TextUnit = 16.sp * scale
    val nameFontSize: TextUnit = 16.sp * scale
    val settingsTitleSize: TextUnit = 16.sp * scale
    val valueFontSize: TextUnit = 16.sp * scale
    val largeSize: TextUnit = 16.sp * scale
    val expandedTitleFontSize: TextUnit = 20.sp * scale
    val headline: TextUnit = 20.sp * scale

    // Logo lettering, smallest to largest
    val sizeSmall: TextUnit = 16.sp * scale
    val sizeMedium: TextUnit = 20.sp * scale
    val sizeLarge: TextUnit = 24.sp * scale
    val sizeXL: TextUnit = 32.sp * scale
}
