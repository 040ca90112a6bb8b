package app.core

import com.renmedor.android.data.model.AppSettings

/**
 * Returns a copy of the settings with the internal mic gain replaced.
 */
fun appSettingsMicGainUpdate(result: AppSettings, cutVal: Float): AppSettings =
    result.copy(micGainInternalMic = cutVal)
