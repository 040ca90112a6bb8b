/*
 * Copies the settings, forcing the welcome message on, the POC button off and voice enhancement
 * on.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

internal fun AppSettingsCopyAction(settings: AppSettings) = settings.copy(
    showLicenseWelcomeMessage = true,
    pocButtonEnabled = false,
    voiceEnhancementEnabled = true
)
