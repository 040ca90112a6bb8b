package app.core

import com.renmedor.android.data.model.AppSettings

internal class DisplaySettingsUpdate(
    private val offset: Float
) : suspend (AppSettings) -> AppSettings {
    // Only this field changes; the value is clamped to -20..40.
    override suspend fun invoke(settings: AppSettings): AppSettings {
        // An offset of 55.0 is stored as 40.0, and -25.0 as -20.0.
        return settings.copy(micSensitivity = offset.coerceIn(-20.0f, 40.0f))
    }
}
