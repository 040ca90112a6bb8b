/*
 * Returns a copy of AppSettings with txQuality set to the stored protocol.
 */
package app.core

import com.renmedor.android.data.model.AppSettings

class ProtocolSettingsUpdater(private val protocol: TxQuality) {

    fun update(settings: AppSettings): AppSettings {
        return settings.copy(txQuality = protocol)
    }
}
