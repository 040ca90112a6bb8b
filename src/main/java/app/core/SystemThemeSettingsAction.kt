package app.core

import com.renmedor.android.data.model.AppSettings
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback. It works from the settings captured when it was built.
 */
class SystemThemeSettingsAction(
    val onSettingsChanged: (AppSettings) -> Unit,
    val settings: AppSettings
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Sets the theme mode of the current settings to [ThemeMode.SYSTEM] and passes
     * the updated settings to the settings change handler.
     */
    override fun invoke() {
        // copy changes only themePreference and keeps every other setting.
        val updatedSettings = settings.copy(themePreference = ThemeMode.SYSTEM)
        onSettingsChanged.invoke(updatedSettings)
    }
}
