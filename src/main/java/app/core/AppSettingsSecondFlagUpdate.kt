package app.core

import com.renmedor.android.data.model.AppSettings

class AppSettingsSecondFlagUpdate(private val enabled: Boolean) {
    /**
     * Only autoReconnect is replaced. All other fields come from settings.
     */
    suspend operator fun invoke(settings: AppSettings): AppSettings {
        return settings.copy(autoReconnect = enabled)
    }
}
