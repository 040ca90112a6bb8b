package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Copies the settings with only keepScreenOn replaced, then reports the copy.
 */
class SettingUpdater(
    private val onSettingsChanged: (AppSettings) -> Unit,
    private val settings: AppSettings
) : (Boolean) -> Unit { override fun invoke(on: Boolean) { onSettingsChanged(settings.copy(keepScreenOn = on)) } }
