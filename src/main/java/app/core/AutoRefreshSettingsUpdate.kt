package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a new value with only autoConnect changed.
 */
suspend fun autoConnectSettingsUpdate(settings: AppSettings, enabled: Boolean): AppSettings {
    return settings.copy(autoConnect = enabled)
}
