package com.renmedor.android.audio.codec

import com.renmedor.android.audio.ThreadPriorityManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Opus audio decoder backed by the native renmedor_audio library.
 */
@Singleton
class OpusDecoder @Inject constructor(
    private val priorityManager: ThreadPriorityManager
) {
    /**
     * Zero means no native decoder exists; release() puts it back to zero.
     */
    private var nativeHandle: Long = 0
    private var isInitialized = false

    companion object {
        // Standard VoIP parameters
        const val SAMPLE_RATE = 16000 // 16 kHz (matches encoder)
        const val CHANNELS = 1 // Mono
        const val FRAME_SIZE_V1 = 960 // 60ms at 16kHz (V1 mode)
        const val FRAME_SIZE_V2 = 320 // 20ms at 16kHz (V2 mode)

        /**
         * Runs once, when the companion is first used. A failed load is only logged, so the class
         * can still be built and initialize() then reports the failure.
         */
        init {
            try {
                System.loadLibrary("renmedor_audio")
            } catch (e: UnsatisfiedLinkError) {
                app.core.AppLogger.logger.exception(e, "Failed to load renmedor_audio library")
            }
        }
    }

    private external fun nativeCreate(sampleRate: Int, channels: Int): Long
    private external fun nativeDecode(handle: Long, opusData: ByteArray, frameSize: Int): FloatArray?
    private external fun nativeDecodePLC(handle: Long, frameSize: Int): FloatArray?
    private external fun nativeDestroy(handle: Long)

    /**
     * Initialize Opus decoder
     */
    fun initialize(): Boolean {
        // A repeat call keeps the existing native decoder and creates no second handle. The sample
        // rate and channel count are constants, so the existing decoder already has the right
        // settings.
        if (isInitialized) {
            app.core.AppLogger.logger.warn("Decoder already initialized")
            return true
        }

        return try {
            nativeHandle = nativeCreate(SAMPLE_RATE, CHANNELS)

            // nativeCreate signals failure with 0 rather than throwing. isInitialized stays false,
            // so decode() keeps returning null.
            if (nativeHandle == 0L) {
                app.core.AppLogger.logger.error("Failed to create native decoder")
                return false
            }

            isInitialized = true
            app.core.AppLogger.logger.info("Opus decoder initialized: ${SAMPLE_RATE}Hz")
            true
        } catch (e: Exception) {
            app.core.AppLogger.logger.exception(e, "Decoder initialization failed")
            false
        }
    }

    /**
     * Decode Opus compressed bytes to PCM float array
     *
     * @param opusData Incoming Opus frame
     * @param frameSize Expected PCM frame size in samples (default: 320 for V2 mode)
     * @return Decoded PCM float array, or null on error
     */
    fun decode(opusData: ByteArray, frameSize: Int = FRAME_SIZE_V2): FloatArray? {
        if (!isInitialized) {
            app.core.AppLogger.logger.warn("Decoder not initialized")
            return null
        }

        // Only the two mode sizes are accepted: 320 samples is 16000 × 0.020 s (20 ms), and 960
        // samples is 16000 × 0.060 s (60 ms).
        if (frameSize != FRAME_SIZE_V1 && frameSize != FRAME_SIZE_V2) {
            app.core.AppLogger.logger.warn("Invalid frame size: $frameSize, expected $FRAME_SIZE_V2 or $FRAME_SIZE_V1")
            return null
        }

        return try {
            nativeDecode(nativeHandle, opusData, frameSize)
        } catch (e: Exception) {
            app.core.AppLogger.logger.exception(e, "Decoding failed")
            null
        }
    }

    /**
     * Decode with Opus packet-loss concealment (null decode)
     *
     * @param frameSize Expected PCM frame size in samples
     * @return PLC-generated PCM frame, or null on error
     */
    fun decodePLC(frameSize: Int = FRAME_SIZE_V2): FloatArray? {
        if (!isInitialized) {
            app.core.AppLogger.logger.warn("Decoder not initialized")
            return null
        }
        return try {
            nativeDecodePLC(nativeHandle, frameSize)
        } catch (e: Exception) {
            app.core.AppLogger.logger.exception(e, "PLC decoding failed")
            null
        }
    }

    /**
     * Release native decoder resources
     */
    fun release() {
        // Safe to call twice or before initialize(). The handle and flag are cleared even if
        // nativeDestroy throws, so a later initialize() creates a fresh decoder.
        if (isInitialized && nativeHandle != 0L) {
            try {
                nativeDestroy(nativeHandle)
            } catch (e: Exception) {
                app.core.AppLogger.logger.exception(e, "Decoder release failed")
            }
            nativeHandle = 0
            isInitialized = false
            app.core.AppLogger.logger.info("Opus decoder released")
        }
    }
}
