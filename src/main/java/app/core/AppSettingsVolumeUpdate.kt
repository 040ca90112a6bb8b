/*
 * Copies AppSettings with txOutputLevel set to the stored volume clamped to 0.75–1.5, so 2.0
 * becomes 1.5.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal class AppSettingsVolumeUpdate(private val volume: Float) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings = settings.copy(txOutputLevel = volume.coerceIn(0.75f, 1.5f))
}
