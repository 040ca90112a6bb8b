package app.core

import com.renmedor.android.data.model.AppSettings

class SetLightThemeAction(
    private val onSettingsChanged: FocusCallback,
    private val settings: AppSettings
) : ClickAction {
    override fun invoke() {
        // Copies the settings captured at construction, so any newer values of other fields are
        // replaced.
        onSettingsChanged(settings.copy(themePreference = ThemeMode.LIGHT))
    }
}
