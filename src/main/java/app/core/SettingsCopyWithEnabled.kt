/*
 * Returns a copy of the settings with only enabled replaced.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

private fun SettingsCopyWithEnabled(currentSettings: AppSettings, newValue: Boolean): AppSettings {
    return currentSettings.copy(enabled = newValue)
}
