/*
 * Returns a copy of the given AppSettings whose themePreference is the stored ThemeMode, keeping
 * every other field.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class AppSettingsUpdater(
    private val store: ThemeMode,
) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(value: AppSettings): AppSettings = value.copy(themePreference = store)
}
