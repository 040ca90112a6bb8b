package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a copy with only powerManagement.enableNotifications replaced; every other setting carries over.
 */
private class AppSettingsCopyJob(
    private val enabled: Boolean,
) : suspend (AppSettings) -> AppSettings {
    override suspend operator fun invoke(appSettings: AppSettings): AppSettings =
        appSettings.copy(powerManagement = appSettings.powerManagement.copy(enableNotifications = enabled))
}
