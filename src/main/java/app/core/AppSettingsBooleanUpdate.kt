/*
 * Copies AppSettings with enabled set to the stored flag, leaving every other field unchanged.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal class AppSettingsBooleanUpdate(private val enabled: Boolean) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings = settings.copy(enabled = enabled)
}
