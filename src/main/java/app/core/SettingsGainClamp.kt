package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Copies the settings with the transmit gain clamped to the allowed range.
 */
object SettingsGainClamp {
    private const val MIN_TX_GAIN_DB = -14.0f
    private const val MAX_TX_GAIN_DB = 14.0f

    /**
     * Other fields are copied unchanged; out-of-range gain is clamped, e.g. 20 becomes 14 and -30
     * becomes -14.
     */
    fun clampTransmitGain(currentSettings: AppSettings, transmitGain: Float): AppSettings {
        return currentSettings.copy(
            micSensitivity = transmitGain.coerceIn(MIN_TX_GAIN_DB, MAX_TX_GAIN_DB)
        )
    }
}
