/*
 * Returns a settings copy with micSensitivity set to the offset clamped to -20..40, so 55 becomes
 * 40.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class SettingsOffsetUpdater(private val offset: Float) {
    operator fun invoke(settings: AppSettings) = settings.copy(micSensitivity = offset.coerceIn(-20.0f, 40.0f))
}
