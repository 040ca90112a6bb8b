/*
 * Returns settings copied with only its enabled field replaced by value.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

suspend fun AppSettingsCopier2(settings: AppSettings, value: Boolean): AppSettings {
    return settings.copy(enabled = value)
}
