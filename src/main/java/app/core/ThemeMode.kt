package app.core

/**
 * Colour scheme choice: SYSTEM follows the device, LIGHT and DARK are fixed. Stored in
 * AppSettings.themePreference.
 */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK
}
