package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a copy with only headsetPTTEnabled changed; the input is left as it is.
 */
private fun SettingsCopyWithVoxEnabled(currentSettings: AppSettings, newValue: Boolean): AppSettings {
    return currentSettings.copy(headsetPTTEnabled = newValue)
}
