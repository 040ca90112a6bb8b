package app.core

import com.renmedor.android.data.model.AppSettings

class AppSettingsFirstFlagUpdate(
    private val enabled: Boolean
) {
    /**
     * Only parrotFilterEnabled is replaced. All other fields come from settings.
     */
    suspend operator fun invoke(settings: AppSettings): AppSettings {
        return settings.copy(parrotFilterEnabled = enabled)
    }
}
