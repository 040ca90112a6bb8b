package app.core

import com.renmedor.android.data.model.AppSettings

private class SettingsToggleHandler(
    private val onChange: (AppSettings) -> Unit,
    private val settings: AppSettings,
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        // Emits a full settings copy in which only backgroundModeEnabled changes.
        onChange(settings.copy(backgroundModeEnabled = enabled))
    }
}
