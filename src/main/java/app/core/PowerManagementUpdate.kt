package app.core

import com.renmedor.android.data.model.AppSettings

/** Updates the power management settings. */
class PowerManagementUpdate(private val next: (AppSettings) -> Unit, private val settings: AppSettings) : (Boolean) -> Unit {
  override operator fun invoke(value: Boolean) {
    // Only keepScreenOnInForeground changes. The nested copy keeps every other settings field.
    val updated = settings.copy(powerManagement = settings.powerManagement.copy(keepScreenOnInForeground = value))
    next(updated)
  }
}
