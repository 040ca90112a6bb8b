package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Functional object representing the toggle action for a setting.
 */
internal class SettingToggleHandler(private val onChange: (AppSettings) -> Unit, private val settings: AppSettings) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Only enabled changes. Every other field comes from the settings captured at
        // construction.
        onChange(settings.copy(enabled = value))
    }
}
