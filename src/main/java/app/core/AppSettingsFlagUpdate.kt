/*
 * Copies the settings, changing only hdVoiceEnabled to checked.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal fun AppSettingsFlagUpdate(settings: AppSettings, checked: Boolean): AppSettings = settings.copy(
	hdVoiceEnabled = checked
)
