/*
 * Resolves light or dark from the ThemeMode, chooses a color scheme and installs it in
 * MaterialTheme along with shapes sized from the UI dimensions. The scheme is either
 * wallpaper-derived on Android 12+ with four brand roles forced back in, or one of the two fixed
 * schemes above. The chosen scheme and the dark flag also feed a system-bars side effect, which is
 * skipped when rendered by design tools.
 */
package app.core

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

/** Dark color scheme derived from AppColors */
private val DarkColorScheme =
    darkColorScheme(
        primary = AppColors.primary,
        onPrimary = AppColors.onPrimary,
        primaryContainer = AppColors.primaryContainer,
        onPrimaryContainer = AppColors.onPrimaryContainer,
        secondary = AppColors.secondary,
        onSecondary = AppColors.onPrimary,
        secondaryContainer = AppColors.secondaryContainer,
        onSecondaryContainer = AppColors.onPrimaryContainer,
        tertiary = AppColors.tertiary,
        onTertiary = AppColors.onPrimary,
        background = AppColors.onPrimary,
        onBackground = AppColors.onPrimaryContainer,
        surface = AppColors.primaryContainer,
        onSurface = AppColors.onPrimaryContainer,
        surfaceVariant = AppColors.secondaryContainer,
        onSurfaceVariant = AppColors.darkOnSurfaceVariant,
        error = AppColors.error,
        onError = AppColors.onPrimaryContainer,
        outline = AppColors.darkOutline,
        outlineVariant = AppColors.darkOutlineVariant,
    )

/** Light color scheme derived from AppColors */
private val LightColorScheme =
    lightColorScheme(
        primary = AppColors.primary,
        onPrimary = Color.White,
        primaryContainer = Color(0xFFFFE0B2),
        onPrimaryContainer = Color(0xFF331A00),
        secondary = Color(0xFFFF6E40),
        onSecondary = Color.White,
        secondaryContainer = Color(0xFFFFCCBC),
        onSecondaryContainer = Color(0xFF3E2723),
        tertiary = AppColors.lightTertiary,
        onTertiary = Color.White,
        tertiaryContainer = Color(0xFFBBDEFB),
        onTertiaryContainer = Color(0xFF002171),
        background = AppColors.background,
        onBackground = AppColors.onBackground,
        surface = AppColors.surface,
        onSurface = AppColors.onSurface,
        surfaceVariant = AppColors.surfaceVariant,
        onSurfaceVariant = AppColors.lightOnSurfaceVariant,
        error = AppColors.error,
        onError = Color.White,
        errorContainer = Color(0xFFFFDAD6),
        onErrorContainer = Color(0xFF410002),
        outline = AppColors.lightOutline,
        outlineVariant = AppColors.lightOutlineVariant,
        inverseSurface = Color(0xFF313033),
        inverseOnSurface = Color(0xFFF4EFF4),
        inversePrimary = Color(0xFFFFB951),
    )

/**
 * RenmeDorTheme - Material3 theme wrapper for the application.
 *
 * This composable provides:
 * - MaterialTheme with light/dark color schemes from AppColors
 * - Custom typography from ThemeTypography
 * - Shapes built from the remembered UI dimensions
 * - A system UI side effect when not in edit mode
 *
 * Dynamic colors (Material You) are used on Android 12+ when enabled, with brand colors overlaid.
 *
 * Usage:
 * ```kotlin
 * RenmeDorTheme {
 *   // Your app content
 * }
 * ```
 */
@Composable
fun RenmeDorTheme(
    mode: ThemeMode = ThemeMode.SYSTEM,
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // SYSTEM reads the device setting during composition, so the result follows a system dark-mode
    // switch; LIGHT and DARK ignore the device entirely.
    val darkTheme = when (mode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }

    // Dynamic color needs both the flag and API 31 (S); for example, API 30 with dynamicColor true
    // still falls through to the fixed DarkColorScheme or LightColorScheme.
    val colorScheme =
        if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Material You — base palette from wallpaper, brand colors overlaid
            val base = if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            // Only primary, onPrimary, surface and surfaceVariant are replaced; secondary,
            // tertiary, background and every other role keep the wallpaper values, so they can
            // differ from the fixed schemes.
            base.copy(
                primary = AppColors.primary,
                onPrimary = if (darkTheme) AppColors.onPrimary else Color.White,
                surface = if (darkTheme) AppColors.primaryContainer else AppColors.surface,
                surfaceVariant = if (darkTheme) AppColors.secondaryContainer else AppColors.surfaceVariant,
            )
        } else if (darkTheme) {
            DarkColorScheme
        } else {
            LightColorScheme
        }

    val view = LocalView.current
    // isInEditMode is true when the view is rendered by design tools such as previews, so the
    // effect is registered only at real runtime.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful recomposition, so the effect runs again with
        // whatever scheme and dark flag are current.
        SideEffect(SystemBarsEffect(view, colorScheme, darkTheme))
    }

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = run {
            // Shapes are rebuilt from rememberUIDimensions on each composition; the three smaller
            // sizes round all four corners, while large (cornerLarge) and extraLarge (paddingXXL
            // as radius) round only the top two.
            val d = rememberUIDimensions()
            Shapes(
                extraSmall = RoundedCornerShape(d.cornerSmall),
                small = RoundedCornerShape(d.cornerMedium),
                medium = RoundedCornerShape(d.cornerLarge),
                large = RoundedCornerShape(topStart = d.cornerLarge, topEnd = d.cornerLarge),
                extraLarge = RoundedCornerShape(topStart = d.paddingXXL, topEnd = d.paddingXXL),
            )
        },
        typography = ThemeTypography.Typography,
        content = content,
    )
}
