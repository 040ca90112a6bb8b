package com.renmedor.android.audio.codec

import com.renmedor.android.audio.ThreadPriorityManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Opus audio encoder backed by the native renmedor_audio library.
 *
 * Configurable parameters:
 * - bitrate (default: 20 kbps)
 * - bandwidth: NARROWBAND (4kHz), MEDIUMBAND (6kHz), WIDEBAND (8kHz)
 */
@Singleton
class OpusEncoder @Inject constructor(
    private val priorityManager: ThreadPriorityManager
) {
    private var nativeHandle: Long = 0
    private var isInitialized = false

    companion object {
        // Standard VoIP parameters
        const val SAMPLE_RATE = 16000 // 16 kHz
        const val CHANNELS = 1 // Mono
        /**
         * 16000 Hz × 0.020 s = 320 samples per frame. encode() rejects any other length.
         */
        const val FRAME_SIZE = 320 // 20ms at 16kHz (Wide-band)

        // Bitrate options (bits per second)
        const val BITRATE_ULTRA = 32000 // 32 kbps
        const val BITRATE_LOW_LATENCY = 16000 // 16 kbps - low latency
        const val BITRATE_STANDARD = 20000 // 20 kbps - balanced

        // Bandwidth options (Opus constants)
        const val OPUS_BANDWIDTH_NARROWBAND = 1101 // 4 kHz
        const val OPUS_BANDWIDTH_MEDIUMBAND = 1102 // 6 kHz
        const val OPUS_BANDWIDTH_WIDEBAND = 1103 // 8 kHz

        /**
         * Runs once, on first use of the companion. A failed load is only logged, so the class can
         * still be built and initialize() then reports the failure.
         */
        init {
            try {
                System.loadLibrary("renmedor_audio")
            } catch (e: UnsatisfiedLinkError) {
                app.core.AppLogger.logger.exception(e, "Failed to load renmedor_audio library")
            }
        }
    }

    private external fun nativeCreate(sampleRate: Int, channels: Int, bitrate: Int, bandwidth: Int): Long
    private external fun nativeEncode(handle: Long, pcmData: FloatArray): ByteArray?
    private external fun nativeDestroy(handle: Long)

    /**
     * Initialize Opus encoder with bitrate and bandwidth settings
     *
     * @param bitrate Bitrate in bits per second
     * @param bandwidth Audio bandwidth (NARROWBAND, MEDIUMBAND, WIDEBAND)
     */
    fun initialize(
        bitrate: Int = BITRATE_STANDARD,
        bandwidth: Int = OPUS_BANDWIDTH_MEDIUMBAND
    ): Boolean {
        // A repeat call returns true and ignores the new bitrate and bandwidth. To change them,
        // call release() and then initialize() again.
        if (isInitialized) {
            app.core.AppLogger.logger.warn("Encoder already initialized")
            return true
        }

        return try {
            nativeHandle = nativeCreate(SAMPLE_RATE, CHANNELS, bitrate, bandwidth)

            // nativeCreate signals failure with 0. isInitialized stays false, so encode() returns
            // null.
            if (nativeHandle == 0L) {
                app.core.AppLogger.logger.error("Failed to create native encoder")
                return false
            }

            // Used only for the log line. A bandwidth value not listed here is still passed to
            // nativeCreate unchanged and logged as UNKNOWN.
            val bandwidthName = when (bandwidth) {
                OPUS_BANDWIDTH_NARROWBAND -> "NARROWBAND(4kHz)"
                OPUS_BANDWIDTH_MEDIUMBAND -> "MEDIUMBAND(6kHz)"
                OPUS_BANDWIDTH_WIDEBAND -> "WIDEBAND(8kHz)"
                else -> "UNKNOWN"
            }

            isInitialized = true
            app.core.AppLogger.logger.info("Opus encoder initialized: ${SAMPLE_RATE}Hz, ${bitrate}bps, $bandwidthName")
            true
        } catch (e: Exception) {
            app.core.AppLogger.logger.exception(e, "Encoder initialization failed")
            false
        }
    }

    /**
     * Encode PCM float array to Opus compressed bytes
     *
     * @param pcmData Float array of audio samples (must be FRAME_SIZE samples)
     * @return Encoded Opus frame, or null on error
     */
    // Synchronized with release(): the TX pipeline's thread may still be in nativeEncode when stop()
    // releases the encoder, and destroying it under that call crashes in libopus.
    @Synchronized
    fun encode(pcmData: FloatArray): ByteArray? {
        if (!isInitialized) {
            app.core.AppLogger.logger.warn("Encoder not initialized")
            return null
        }

        // Each call must carry exactly one 20 ms frame. The caller has to split longer buffers
        // into 320-sample chunks before encoding.
        if (pcmData.size != FRAME_SIZE) {
            app.core.AppLogger.logger.warn("Invalid frame size: ${pcmData.size}, expected $FRAME_SIZE")
            return null
        }

        return try {
            nativeEncode(nativeHandle, pcmData)
        } catch (e: Exception) {
            app.core.AppLogger.logger.exception(e, "Encoding failed")
            null
        }
    }

    /**
     * Release native encoder resources
     */
    @Synchronized
    fun release() {
        // Safe to call twice or before initialize(). State is reset even if nativeDestroy throws,
        // so a later initialize() builds a new encoder.
        if (isInitialized && nativeHandle != 0L) {
            try {
                nativeDestroy(nativeHandle)
            } catch (e: Exception) {
                app.core.AppLogger.logger.exception(e, "Encoder release failed")
            }
            nativeHandle = 0
            isInitialized = false
            app.core.AppLogger.logger.info("Opus encoder released")
        }
    }
}
