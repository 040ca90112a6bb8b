/*
 * Returns a copy of the given AppSettings with connectButtonMode replaced by the mode fixed at
 * construction.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectButtonMode

class ConnectButtonModeUpdater(private val mode: ConnectButtonMode) {

    fun update(settings: AppSettings): AppSettings {
        return settings.copy(connectButtonMode = mode)
    }
}
