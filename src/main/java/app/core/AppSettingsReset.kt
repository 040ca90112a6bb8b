package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a copy with hdVoiceEnabled set; every other field is kept.
 */
internal fun AppSettingsReset(settings: AppSettings): AppSettings = settings.copy(
	hdVoiceEnabled = true
)
