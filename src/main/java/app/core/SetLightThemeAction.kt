package app.core

import com.renmedor.android.data.model.AppSettings

class SetLightThemeAction(
    private val onSettingsChanged: (AppSettings) -> Unit,
    private val settings: AppSettings
) : () -> Unit {
    override fun invoke() {
        // Copies the settings captured at construction, so any newer values of other fields are
        // replaced.
        onSettingsChanged(settings.copy(themePreference = ThemeMode.LIGHT))
    }
}
