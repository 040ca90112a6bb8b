package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Uses the settings captured when the lambda was built and replaces only wakeScreenOnRX.
 */
private fun PowerSaveToggleAction(onChange: (AppSettings) -> Unit, currentSettings: AppSettings) = { newValue: Boolean ->
    val currentPM = currentSettings.powerManagement
    val updatedPM = currentPM.copy(wakeScreenOnRX = newValue)
    onChange(currentSettings.copy(powerManagement = updatedPM))
}
