package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Settings update that replaces customNetworkHostname with the given value and leaves every other field as it
 * was.
 */
private class AppSettingsStringUpdater(
    private val value: String
) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(currentSettings: AppSettings): AppSettings {
        return currentSettings.copy(customNetworkHostname = value)
    }
}
