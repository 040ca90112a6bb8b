package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a new value with only autoReconnect changed.
 */
suspend fun autoConnectSettingsUpdate(settings: AppSettings, enabled: Boolean): AppSettings {
    return settings.copy(autoReconnect = enabled)
}
