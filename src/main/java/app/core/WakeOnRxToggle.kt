package app.core

import com.renmedor.android.data.model.AppSettings

/** The "Wake on RX (Background)" switch: passes the settings on with wakeScreenOnRX changed. */
class WakeOnRxToggle(private val next: (AppSettings) -> Unit, private val settings: AppSettings) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        next(settings.copy(powerManagement = settings.powerManagement.copy(wakeScreenOnRX = value)))
    }
}
