package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Copies the settings captured at construction, replacing only txQuality.
 */
internal class LowLatencySettingUpdate(
    private val onUpdate: (AppSettings) -> Unit,
    private val settings: AppSettings
) : (Boolean) -> Unit {
    override fun invoke(
        value: Boolean
    ) {
        onUpdate(settings.copy(txQuality = if (value) TxQuality.LOW_LATENCY else TxQuality.STANDARD))
    }
}
