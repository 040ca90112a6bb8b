/*
 * Suspending helper that passes the given value to the view model's exportSettings.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel

suspend fun saveSettings(viewModel: SettingsViewModel, key: String, value: String) =
    viewModel.exportSettings(value)
