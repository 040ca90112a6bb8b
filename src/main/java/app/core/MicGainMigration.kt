/*
 * Converts settings from the older per-device gains and DSP toggles into the simplified audio
 * fields. It logs the mapping and returns a copy with only those five fields replaced.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.AudioPreset
import com.renmedor.android.data.model.TXPowerLevel
import com.renmedor.android.data.model.VoiceProcessingMode

object MicGainMigration {

    // Derives the simplified audio settings from the legacy per-device and DSP toggles.
    fun migrate(oldSettings: AppSettings): AppSettings {
        // Each device gain is shifted down by 6 before averaging. For example, gains 6, 8, 10 and
        // 12 become 0, 2, 4 and 6, which average to 3.
        val avgMicGain = listOf(
            oldSettings.micGainInternalMic,
            oldSettings.micGainWiredHeadset,
            oldSettings.micGainBluetooth,
            oldSettings.micGainAndroidAuto
        ).map { it - 6f }
            .average()
            .toFloat()

        // DSP off takes priority over the compressor flag. With DSP on, the compressor gives FULL,
        // and no compressor gives ENHANCED.
        val migratedVoiceMode = when {
            !oldSettings.dspEnabled -> VoiceProcessingMode.NATURAL
            oldSettings.dspCompressorEnabled -> VoiceProcessingMode.FULL
            else -> VoiceProcessingMode.ENHANCED
        }

        // Each threshold is an inclusive upper bound: 0.60 maps to LOW, 0.61 to MEDIUM, 0.95 to
        // HIGH and 0.96 to MAXIMUM.
        val migratedTxPower = when {
            oldSettings.txOutputLevel <= 0.60f -> TXPowerLevel.LOW
            oldSettings.txOutputLevel <= 0.80f -> TXPowerLevel.MEDIUM
            oldSettings.txOutputLevel <= 0.95f -> TXPowerLevel.HIGH
            else -> TXPowerLevel.MAXIMUM
        }

        // Only noise suppressor and AGC both off yields STUDIO; every other combination yields
        // STANDARD.
        val migratedAudioPreset = when {
            oldSettings.noiseSuppressorEnabled && oldSettings.automaticGainControlEnabled -> AudioPreset.STANDARD
            !oldSettings.noiseSuppressorEnabled && !oldSettings.automaticGainControlEnabled -> AudioPreset.STUDIO
            else -> AudioPreset.STANDARD
        }

        val migratedUseAndroidProcessing = oldSettings.noiseSuppressorEnabled || oldSettings.automaticGainControlEnabled

        AppLogger.i("""
                Migration results:
                - Mic sensitivity: $avgMicGain dB (from avg of device gains)
                - Voice mode: $migratedVoiceMode (from DSP toggles)
                - TX power: $migratedTxPower (from output level ${oldSettings.txOutputLevel})
                - Audio preset: $migratedAudioPreset (from Android processing settings)
                - Use Android processing: $migratedUseAndroidProcessing
            """)

        // The log shows the unclamped average, while the stored sensitivity is clamped to -10..10,
        // so an average of -12 is saved as -10.
        return oldSettings.copy(
            audioPreset = migratedAudioPreset,
            useAndroidProcessing = migratedUseAndroidProcessing,
            micSensitivity = avgMicGain.coerceIn(-10f, 10f),
            voiceProcessingMode = migratedVoiceMode,
            txPowerLevel = migratedTxPower
        )
    }
}
