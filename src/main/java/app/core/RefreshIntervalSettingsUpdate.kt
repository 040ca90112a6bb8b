/*
 * Returns a copy of the settings with the tot flag and duration set, clamping the interval to
 * 60–300 seconds, so 30 becomes 60.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

suspend fun refreshIntervalSettingsUpdate(
    settings: AppSettings,
    enabled: Boolean,
    intervalSeconds: Int
): AppSettings {
    val sanitizedInterval = intervalSeconds.coerceIn(60, 300)
    return settings.copy(
        totEnabled = enabled,
        totDuration = sanitizedInterval
    )
}
