package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Copies the settings with only isHighVisibilityMode replaced, then reports the copy.
 */
class SettingUpdater(
    private val onSettingsChanged: ValueCallback<AppSettings>,
    private val settings: AppSettings
) : (Boolean) -> Unit { override fun invoke(on: Boolean) { onSettingsChanged(settings.copy(isHighVisibilityMode = on)) } }
