package app.core

import com.renmedor.android.data.model.AppSettings

class TimeoutSettingsUpdater(private val timeoutSeconds: Int) {
    fun update(settings: AppSettings): AppSettings {
        // Clamped to 30..900 seconds; for example, 5 becomes 30 and 1200 becomes 900.
        return settings.copy(tgSelectTimeout = timeoutSeconds.coerceIn(30, 900))
    }
}
