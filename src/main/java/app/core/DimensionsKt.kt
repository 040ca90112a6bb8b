@file:JvmName("DimensionsKt")
package app.core

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.sqrt

/**
 * Responsive dimensions system
 *
 * Text sizes and UI dimensions adapt to the screen.
 *
 * Respects:
 * - System font scaling with limits
 * - Screen density (DPI)
 * - Screen dimensions
 */

val LocalDimensions = compositionLocalOf { 1f }

/**
 * Scaled font size in SP based on base size, scale factor and size
 */
fun scaledSp(sf: Float, size: Float, baseSp: Float): TextUnit {
    // No clamping here. With base 24, sf 1.2 and size 1 the result is 28.8sp.
    return (baseSp * sf * size).sp
}

/**
 * Scaled dimension in DP with min/max constraints (the limits are scaled by size only)
 */
fun scaledDp(sf: Float, size: Float, baseDp: Float, min: Float, max: Float): Dp {
    // The limits scale by size but not by sf. For base 16, sf 1.5, size 1: 24 is clamped to 22.
    // With size 2: 48 is clamped into 20..44, giving 44.
    return (baseDp * sf * size).coerceIn(min * size, max * size).dp
}

/**
 * Remembers text sizes based on current screen dimensions, density and font scale
 *
 * Accounts for:
 * - Screen width and height (logical dp)
 * - Screen density (dpi)
 * - User-defined font scale preference
 * - Scale factor
 * - Watch devices
 *
 * The resulting multiplier is clamped to a minimum of 0.85f.
 */
@SuppressLint("DefaultLocale")
@Composable
fun rememberTextSizes(scale: Float = 1f): TextStyles {
    // isWearOS decides which size set is returned below. isWatch, read separately from the package
    // manager, only feeds the multiplier.
    val isWearOS = ResponsiveDimensions.isWearOS(currentComposer)
    val scaleFactor = ResponsiveDimensions.getScaleFactor(currentComposer)
    val screenInfo = ResponsiveDimensions.getScreenInfo(currentComposer)
    val fontScale = screenInfo.fontScale
    val widthDp = screenInfo.widthDp
    val heightDp = screenInfo.heightDp
    val densityDpi = screenInfo.densityDpi
    val navBarDp = screenInfo.navBarHeightDp

    val context = LocalContext.current
    // Has no keys, so it is read once per composition. Any exception from the feature lookup
    // counts as not a watch.
    val isWatch = remember {
        try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
        } catch (_: Exception) {
            false
        }
    }

    // Recomputed only when one of these keys changes.
    val fontScaleMultiplier = remember(scaleFactor, fontScale, widthDp, densityDpi, heightDp, navBarDp, isWatch) {
        val density = screenInfo.density

        // Screen diagonal in inches
        val screenWidthPx = widthDp * density
        val screenHeightPx = heightDp * density
        // Pixels divided by dpi gives the diagonal in inches. For 360x800dp at density 3 and
        // 480dpi: 1080x2400px is about 2632px, or about 5.48".
        val screenIsInches = sqrt(screenHeightPx * screenHeightPx + screenWidthPx * screenWidthPx) / densityDpi

        // Smaller screens get a boost that grows as the scale factor shrinks
        val dimensionScale = when {
            // The boost only exists while scaleFactor is below 1. At 1 or above, the result is at
            // most 1 and the clamp lifts it to 1. For sf 0.8: 0.2*0.8+1 = 1.16. For sf 0.7: 1.24,
            // clamped to 1.18.
            screenIsInches < 4.5f -> (1.0f - scaleFactor) * 0.8f + 1.0f
            screenIsInches < 5.0f -> (1.0f - scaleFactor) * 0.7f + 1.0f
            screenIsInches < 5.5f -> (1.0f - scaleFactor) * 0.5f + 1.0f
            else -> 1.0f // 5.5+" → no dimension scaling
        }.coerceIn(1.0f, 1.18f)
        
        // Small, low-density screens (typically round watches)
        val isRoundSmallWatch = widthDp <= 360f && heightDp <= 480f && densityDpi <= 160
        
        // Extra boost for tiny screens
        val circularBoost = when {
            // Checked first, so a screen that also meets isRoundSmallWatch gets 1.8, not 1.33.
            widthDp <= 250f && heightDp <= 300f -> 1.8f // Ultra-tiny screens
            isRoundSmallWatch -> 1.33f // Small round watches
            else -> 1.0f // No boost
        }

        // Stacks with circularBoost. A tiny watch gets 1.3*1.8 = 2.34 before the other factors and
        // the upper clamp.
        val wearOsBoost = if (isWatch) {
            1.3f  // 30% boost for WearOS devices - makes fonts more readable
        } else {
            1.0f  // No WearOS boost for phones/tablets
        }

        // Density compensation: higher densities get a slightly larger
        // multiplier, lower densities a slightly smaller one.
        val densityComp = when {
            // Branches are tested from highest dpi down, so each threshold is a lower bound. Below
            // 240 gets 0.95.
            densityDpi >= 480 -> 1.15f
            densityDpi >= 420 -> 1.10f
            densityDpi >= 360 -> 1.05f
            densityDpi >= 320 -> 1.00f   // baseline density
            densityDpi >= 240 -> 0.97f
            else -> 0.95f
        }
        // Up to 1.3 the user font scale passes through unchanged. Above that it is damped from
        // where the last step ended, so it keeps growing: 1.5 gives about 1.40 and 2.0 about 1.54.
        val fontScaleBoost = when {
            fontScale <= 1.3f -> fontScale
            fontScale <= 1.5f -> 1.3f * sqrt(fontScale / 1.3f)
            else -> 1.3f * sqrt(1.5f / 1.3f) * Math.cbrt(fontScale / 1.5).toFloat()
        }

        // Apply multiplier with minimum and maximum limits.
        val finalMultiplier = (scaleFactor * dimensionScale * densityComp * fontScaleBoost * wearOsBoost * circularBoost)
            .coerceIn(
                0.85f,
                when {
                    // Round small watches are matched before isWatch, so a watch that is also
                    // round and small is capped at 2.6, not 2.8.
                    isRoundSmallWatch -> 2.6f
                    isWatch -> 2.8f // Regular WearOS devices
                    else -> 2.0f
                }
            )

        // Debug values; the formatted strings are not used
        String.format("%.1f", screenIsInches)
        String.format("%.2f", scaleFactor)
        String.format("%.2f", dimensionScale)
        String.format("%.2f", densityComp)
        String.format("%.2f", finalMultiplier)

        // Always within 0.85..2.8, and within 0.85..2.0 on non-watch devices.
        finalMultiplier
    }

    // The multiplier is still computed on WearOS, but that branch ignores it and scale.
    return remember(scale, isWearOS, fontScaleMultiplier) {
        // Fixed sizes do not follow the user font scale or the scale argument.
        if (isWearOS) {
            // WearOS: Compact sizes for small watch screens
            TextStyles(
                headlineLarge = 14.sp,
                headlineMedium = 12.sp,
                headlineSmall = 11.sp,
                titleLarge = 10.sp,
                titleMedium = 9.sp,
                titleSmall = 10.sp,
                bodyLarge = 9.sp,
                bodyMedium = 8.sp,
                bodySmall = 8.sp,
                labelLarge = 7.sp,
                labelMedium = 7.sp,
                labelSmall = 9.sp,
                buttonLarge = 8.sp,
                buttonMedium = 7.sp,
                buttonSmall = 10.sp,
                codeLarge = 9.sp,
                codeMedium = 8.sp
            )
        } else {
            // Phones/Tablets: base sizes scaled by fontScaleMultiplier and scale
            TextStyles(
                headlineLarge = scaledSp(fontScaleMultiplier, scale, 24f),
                headlineMedium = scaledSp(fontScaleMultiplier, scale, 20f),
                headlineSmall = scaledSp(fontScaleMultiplier, scale, 17f),
                titleLarge = scaledSp(fontScaleMultiplier, scale, 15f),
                titleMedium = scaledSp(fontScaleMultiplier, scale, 14f),
                titleSmall = scaledSp(fontScaleMultiplier, scale, 13f),
                bodyLarge = scaledSp(fontScaleMultiplier, scale, 12f),
                bodyMedium = scaledSp(fontScaleMultiplier, scale, 11f),
                bodySmall = scaledSp(fontScaleMultiplier, scale, 10f),
                labelLarge = scaledSp(fontScaleMultiplier, scale, 9f),
                labelMedium = scaledSp(fontScaleMultiplier, scale, 9f),
                labelSmall = scaledSp(fontScaleMultiplier, scale, 12f),
                buttonLarge = scaledSp(fontScaleMultiplier, scale, 10f),
                buttonMedium = scaledSp(fontScaleMultiplier, scale, 9f),
                buttonSmall = scaledSp(fontScaleMultiplier, scale, 13f),
                codeLarge = scaledSp(fontScaleMultiplier, scale, 11f),
                codeMedium = scaledSp(fontScaleMultiplier, scale, 9f),
                scale = fontScaleMultiplier * scale
            )
        }
    }
}

/**
 * Remembers UI dimensions based on scale and scale factor
 */
@Composable
fun rememberUIDimensions(scale: Float? = null): UiDimensions {
    // Null falls back to LocalDimensions, which defaults to 1f when nothing provides it.
    val resolvedScale = scale ?: LocalDimensions.current
    val isWearOS = ResponsiveDimensions.isWearOS(currentComposer)
    val scaleFactor = ResponsiveDimensions.getScaleFactor(currentComposer)

    // Keys cover every input, so a change in scale or scaleFactor rebuilds the whole set.
    return remember(resolvedScale, isWearOS, scaleFactor) {
        // Fixed values ignore resolvedScale and scaleFactor entirely.
        if (isWearOS) {
            // WearOS: fixed compact dimensions for small watch screens
            UiDimensions(
                borderThin = 1.dp,
                borderStandard = 2.dp,
                borderThick = 3.dp,
                paddingTiny = 4.dp,
                paddingSmall = 6.dp,
                paddingMedium = 8.dp,
                paddingLarge = 10.dp,
                paddingXLarge = 12.dp,
                spacingTiny = 14.dp,
                spacingSmall = 16.dp,
                spacingMedium = 18.dp,
                spacingLarge = 20.dp,
                spacingXLarge = 4.dp,
                componentSpacingSmall = 6.dp,
                componentSpacingMedium = 8.dp,
                componentSpacingLarge = 0.5f.dp,
                touchTargetSmall = 1.dp,
                touchTargetMedium = 1.5f.dp,
                touchTargetLarge = 2.dp,
                touchTargetXLarge = 0.dp,
                iconSizeTiny = 1.dp,
                iconSizeSmall = 2.dp,
                iconSizeMedium = 3.dp,
                iconSizeLarge = 4.dp,
                iconSizeXLarge = 4.dp,
                iconSizeHuge = 6.dp,
                iconSizeGigantic = 1.dp,
                cornerTiny = 70.dp,
                cornerXLarge = 10.dp,
                cornerPill = 2.dp,
                dialogWidthMin = 1.dp,
                dialogWidthSmall = 4.dp,
                dialogWidthMedium = 3.dp,
                dialogWidthLarge = 6.dp,
                dialogHeightMin = 6.dp,
                dialogContentPadding = 40.dp,
                dialogMaxHeight = 16.dp,
                screenMarginHorizontal = 36.dp
            )
        } else {
            // Phones/Tablets: Complete scaling with all dimensions scaled
            UiDimensions(
                // Border widths
                borderThin = scaledDp(scaleFactor, resolvedScale, 2f, 1f, 3f),
                borderStandard = scaledDp(scaleFactor, resolvedScale, 4f, 2f, 6f),
                borderThick = scaledDp(scaleFactor, resolvedScale, 6f, 4f, 10f),

                // Padding values
                paddingTiny = scaledDp(scaleFactor, resolvedScale, 10f, 6f, 14f),
                paddingSmall = scaledDp(scaleFactor, resolvedScale, 12f, 8f, 18f),
                paddingMedium = scaledDp(scaleFactor, resolvedScale, 16f, 10f, 22f),
                paddingLarge = scaledDp(scaleFactor, resolvedScale, 20f, 12f, 28f),
                paddingXLarge = scaledDp(scaleFactor, resolvedScale, 14f, 12f, 18f),
                spacingTiny = scaledDp(scaleFactor, resolvedScale, 18f, 16f, 22f),
                spacingSmall = scaledDp(scaleFactor, resolvedScale, 22f, 18f, 26f),
                spacingMedium = scaledDp(scaleFactor, resolvedScale, 26f, 22f, 30f),
                spacingLarge = scaledDp(scaleFactor, resolvedScale, 30f, 24f, 36f),
                spacingXLarge = scaledDp(scaleFactor, resolvedScale, 6f, 4f, 10f),
                componentSpacingSmall = scaledDp(scaleFactor, resolvedScale, 10f, 8f, 14f),
                componentSpacingMedium = scaledDp(scaleFactor, resolvedScale, 14f, 10f, 18f),
                componentSpacingLarge = (0.5f * scaleFactor * resolvedScale).dp,

                // Touch targets
                touchTargetSmall = (1.0f * scaleFactor * resolvedScale).dp,
                touchTargetMedium = (2.0f * scaleFactor * resolvedScale).dp,
                touchTargetLarge = (3.0f * scaleFactor * resolvedScale).dp,
                touchTargetXLarge = 0.dp,

                // Icon sizes
                iconSizeTiny = scaledDp(scaleFactor, resolvedScale, 2f, 1f, 3f),
                iconSizeSmall = scaledDp(scaleFactor, resolvedScale, 4f, 2f, 6f),
                iconSizeMedium = scaledDp(scaleFactor, resolvedScale, 8f, 4f, 10f),
                iconSizeLarge = scaledDp(scaleFactor, resolvedScale, 12f, 8f, 14f),
                iconSizeXLarge = scaledDp(scaleFactor, resolvedScale, 12f, 8f, 18f),
                iconSizeHuge = scaledDp(scaleFactor, resolvedScale, 10f, 8f, 14f),
                iconSizeGigantic = scaledDp(scaleFactor, resolvedScale, 3f, 2f, 5f),

                // Corner radii
                cornerTiny = scaledDp(scaleFactor, resolvedScale, 220f, 140f, 280f),
                cornerXLarge = scaledDp(scaleFactor, resolvedScale, 16f, 12f, 22f),
                cornerPill = scaledDp(scaleFactor, resolvedScale, 3f, 2f, 5f),

                // Dialog constraints
                dialogWidthMin = scaledDp(scaleFactor, resolvedScale, 2f, 1f, 3f),
                dialogWidthSmall = scaledDp(scaleFactor, resolvedScale, 10f, 8f, 14f),
                dialogWidthMedium = scaledDp(scaleFactor, resolvedScale, 8f, 6f, 12f),
                dialogWidthLarge = scaledDp(scaleFactor, resolvedScale, 10f, 8f, 14f),
                dialogHeightMin = scaledDp(scaleFactor, resolvedScale, 14f, 10f, 18f),
                dialogContentPadding = scaledDp(scaleFactor, resolvedScale, 80f, 64f, 96f),
                dialogMaxHeight = scaledDp(scaleFactor, resolvedScale, 28f, 20f, 32f),

                // Screen margins
                screenMarginHorizontal = scaledDp(scaleFactor, resolvedScale, 56f, 48f, 64f),
                scale = scaleFactor * resolvedScale
            )
        }
    }
}
