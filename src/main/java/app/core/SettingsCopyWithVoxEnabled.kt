package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a copy with only voxEnabled changed; the input is left as it is.
 */
private fun SettingsCopyWithVoxEnabled(currentSettings: AppSettings, newValue: Boolean): AppSettings {
    return currentSettings.copy(voxEnabled = newValue)
}
