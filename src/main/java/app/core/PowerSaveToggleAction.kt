package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Uses the settings captured when the lambda was built and replaces only powerSaveEnabled.
 */
private fun PowerSaveToggleAction(onChange: (AppSettings) -> Unit, currentSettings: AppSettings) = { newValue: Boolean ->
    val currentPM = currentSettings.powerManagement
    val updatedPM = currentPM.copy(powerSaveEnabled = newValue)
    onChange(currentSettings.copy(powerManagement = updatedPM))
}
