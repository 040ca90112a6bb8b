package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Transmet les réglages avec l'option d'économie d'énergie mise à jour.
 */
fun PowerManagementToggle(
    onSettingsChanged: (AppSettings) -> Unit,
    appSettings: AppSettings,
): (Boolean) -> Unit = {
    onSettingsChanged(
        appSettings.copy(
            powerManagement = appSettings.powerManagement.copy(it)
        )
    )
}
