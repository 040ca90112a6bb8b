package app.core

import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette: a dark radio UI with an orange brand colour. Several roles are read
 * under more than one name; those names share one value.
 *
 * Java reads a colour through a static getter (AppColors.getConnected(), the packed Color long),
 * named with @get:JvmName because Kotlin would otherwise mangle getters of Color.
 */
object AppColors {
    // Brand
    val primary = Color(0xFFFF9800)
    @JvmStatic @get:JvmName("getOnPrimary") val onPrimary = Color(0xFF121212)
    val secondary = Color(0xFFFF6E40)
    val tertiary = Color(0xFF64B5F6)
    @JvmStatic @get:JvmName("getAccent") val accent = primary
    val highlight = accent
    val iconTint = accent
    val progressBase = accent
    val focusHighlight = Color(0xFFFFD54F)
    val focusBorder = focusHighlight
    val hdVoiceAccent = Color(0xFF26C6DA)

    // Dark surfaces. The dark colour scheme takes its surface from primaryContainer and its
    // surfaceVariant from secondaryContainer.
    @JvmStatic @get:JvmName("getBackground") val background = Color(0xFF121212)
    val surface = Color(0xFF1E1E1E)
    val surfaceVariant = Color(0xFF2C2C2C)
    val primaryContainer = surface
    val secondaryContainer = surfaceVariant
    val Surface2 = Color(0xFF2A2A2A)
    val cardBackground = surface
    val containerColor = surfaceVariant
    val navContainer = Color(0xFF1A1A1A)

    // Text and outlines on the dark surfaces
    @JvmStatic @get:JvmName("getTextPrimary") val textPrimary = Color(0xFFE6E1E5)
    val onPrimaryContainer = textPrimary
    val onBackground = textPrimary
    val onSurface = textPrimary
    val text = textPrimary
    val titleColor = textPrimary
    val contentColor = textPrimary
    val navContent = textPrimary
    val textSecondary = Color(0xFFB0B0B0)
    val secondaryText = textSecondary
    val descriptionColor = textSecondary
    val darkOnSurfaceVariant = textSecondary
    val mutedText = Color(0xFF8A8A8A)
    @JvmStatic @get:JvmName("getHintTextColor") val hintTextColor = mutedText
    val darkOutline = mutedText
    val darkOutlineVariant = Color(0xFF3A3A3A)
    val Border = darkOutlineVariant
    val disabledOutline = Color(0xFF5A5A5A)

    // Light colour scheme roles
    val lightTertiary = Color(0xFF1976D2)
    val lightOnSurfaceVariant = Color(0xFF49454F)
    val lightOutline = Color(0xFF79747E)
    val lightOutlineVariant = Color(0xFFCAC4D0)

    // Status
    val success = Color(0xFF4CAF50)
    val warning = Color(0xFFFFC107)
    val error = Color(0xFFCF6679)
    val Red = Color(0xFFE53935)
    val Blue = Color(0xFF2196F3)
    @JvmStatic @get:JvmName("getLIMIT_AVAILABLE") val LIMIT_AVAILABLE = success
    @JvmStatic @get:JvmName("getLIMIT_REACHED") val LIMIT_REACHED = error
    val RemoveIconTint = error

    // Radio link and audio state
    @JvmStatic @get:JvmName("getTransmitting") val transmitting = Red
    @JvmStatic @get:JvmName("getReceiving") val receiving = success
    @JvmStatic @get:JvmName("getConnected") val connected = Blue
    @JvmStatic @get:JvmName("getConnecting") val connecting = warning
    @JvmStatic @get:JvmName("getDisconnected") val disconnected = Color(0xFF757575)
    val connectedColor = connected
    val disconnectedColor = disconnected

    // VU meter bands, quiet to clipping
    val meterLow = success
    val meterMid = Color(0xFFFFEB3B)
    val meterHigh = primary
    val meterPeak = Color(0xFFF44336)

    // Switches
    val switchCheckedTrack = accent
    val switchUncheckedTrack = darkOutlineVariant

    // Licence tiers
    val tierFree = surfaceVariant
    val tierPro = Color(0xFFFFC107)
    val tierAdvanced = Color(0xFFAB47BC)

    // Other names the callers use for the roles above
    val accentColor = accent
    val PrimaryColor = primary
    val Foreground = textPrimary
    @JvmStatic @get:JvmName("getTitleTextColor") val titleTextColor = titleColor
}
