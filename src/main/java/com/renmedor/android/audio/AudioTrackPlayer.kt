package com.renmedor.android.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Build
import android.util.Log
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Audio playback engine using Android's AudioTrack API.
 * Handles RX (receive) audio playback only.
 *
 * **Threading Model:**
 * - Runs in coroutines on Dispatchers.IO
 * - Continuously reads RX audio from JNI and writes to AudioTrack
 *
 * **Audio Format:**
 * - 16000 Hz sample rate
 * - Mono (1 channel)
 * - Float PCM encoding, with 16-bit PCM as fallback
 */
@Singleton
class AudioTrackPlayer @Inject constructor(
    private val context: Context,
    private val nativeAudioEngine: NativeAudioEngine,
    private val deviceMonitor: AudioDeviceMonitor
) {
    private var audioTrack: AudioTrack? = null
    private var playbackJob: Job? = null

    private val lock = Any()

    // Buffers for audio processing
    private var playBufferFloat: FloatArray? = null
    private var playBufferShort: ShortArray? = null

    // Sample rate - always 16kHz
    private var actualSampleRate = TARGET_SAMPLE_RATE

    // Whether we're using float encoding or short encoding (fallback)
    private var useFloatEncoding = true

    private var isPlaying = false

    /**
     * Starts continuous playback from the RX audio buffer.
     *
     * **Process:**
     * 1. Create AudioTrack with appropriate settings
     * 2. Select preferred RX device
     * 3. Start playback loop in coroutine
     * 4. Continuously read from native buffer and write to AudioTrack
     *
     * @throws IllegalStateException if AudioTrack creation fails
     */
    fun startPlayback() {
        synchronized(lock) {
            // Calling this again while already playing does nothing, so no second track or loop is
            // started.
            if (isPlaying) {
                return
            }

            // Cleanup any stale resources
            if (audioTrack != null) {
                cleanupInternal()
            }

            try {
                deviceMonitor.releaseScoForA2dp()

                // Create AudioTrack with fallback for older devices
                val (track, isFloatMode) = createAudioTrackWithFallback()
                audioTrack = track
                actualSampleRate = TARGET_SAMPLE_RATE  // Always 16kHz
                useFloatEncoding = isFloatMode

                // Allocate appropriate buffer based on encoding mode
                if (useFloatEncoding) {
                    playBufferFloat = FloatArray(FRAME_SIZE_SAMPLES)
                    playBufferShort = null
                } else {
                    playBufferShort = ShortArray(FRAME_SIZE_SAMPLES)
                    playBufferFloat = null
                }

                // Select preferred RX device
                val rxDevice = deviceMonitor.getRXDeviceInfo()
                if (rxDevice != null) {
                    // setPreferredDevice exists only from API 23. Below that the track uses
                    // default routing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        track.setPreferredDevice(rxDevice)
                    }
                }

                // Start playback
                track.play()
                isPlaying = true

                // Launch playback loop in coroutine
                playbackJob = CoroutineScope(Dispatchers.IO).launch {
                    runPlaybackLoop()
                }

            } catch (e: Exception) {
                Log.e(TAG, "Failed to start playback", e)
                // Releases any partly created track before rethrowing, so a failed start leaves no
                // track held.
                cleanupInternal()
                throw e
            }
        }
    }

    /**
     * Stops audio playback and releases all resources.
     *
     * Safe to call multiple times.
     */
    fun stopPlayback() {
        synchronized(lock) {
            // A second call returns at once, which makes repeated stops harmless.
            if (!isPlaying) return
            isPlaying = false

            // Cancel playback job
            playbackJob?.cancel()
            playbackJob = null

            // Cleanup resources
            cleanupInternal()
        }
    }

    /**
     * Called when the app goes to background.
     * Stops playback if it is running.
     */
    fun onAppPaused() {
        synchronized(lock) {
            if (isPlaying) {
                // The nested synchronized block on the same lock does not deadlock, because JVM
                // monitors are reentrant for the thread that already holds them.
                stopPlayback()
            }
        }
    }

    /**
     * Called when the app returns to foreground.
     */
    fun onAppResumed() {
        // Playback stays stopped after a resume, so the caller must call startPlayback() again.
        synchronized(lock) {
            // Playback is not restarted here
        }
    }

    /**
     * Switches to a specific audio output device during active playback.
     * Requires API 23+ (AudioTrack.setPreferredDevice).
     * No-op below API 23.
     */
    fun setAudioDevice(device: AudioDeviceInfo?): Boolean {
        synchronized(lock) {
            // With no active track there is nothing to route, so this reports failure.
            val track = audioTrack ?: return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // A null device clears the routing preference and returns playback to default
                    // routing.
                    val success = track.setPreferredDevice(device)
                    return success
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to set preferred device", e)
                    return false
                }
            }
            return false
        }
    }

    /**
     * Main playback loop. Runs in coroutine on IO dispatcher.
     * Reads from native buffer and writes to AudioTrack.
     */
    private suspend fun runPlaybackLoop() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
        // The loop works on this local reference, so cleanupInternal() nulling the field does not
        // null it out here. Writes to a released track return an error code, which then ends the
        // loop.
        val track = audioTrack ?: return
        var totalWritten = 0
        var iterations = 0

        // Throttling is handled by track.write() blocking when the AudioTrack buffer is full.
        // isPlaying is checked each iteration so stopPlayback() ends the loop.
        try {
            if (useFloatEncoding) {
                // If cleanup ran before the coroutine started, the buffer is null and the loop
                // exits without writing.
                val buffer = playBufferFloat ?: return

                while (isPlaying) {
                    val read = nativeAudioEngine.getRXAudioForKotlinFloat(
                        buffer,
                        buffer.size,
                        actualSampleRate
                    )

                    if (read > 0) {
                        val written = track.write(buffer, 0, read, AudioTrack.WRITE_BLOCKING)
                        if (written > 0) {
                            totalWritten += written
                            iterations++
                        } else if (handleWriteError(written) != null) {
                            break
                        }
                    }
                    // Yielding here gives cancellation a chance to end the loop, and stops the
                    // loop from hogging the thread when the native buffer returns no samples.
                    yield()
                }
            } else {
                val buffer = playBufferShort ?: return

                while (isPlaying) {
                    val read = nativeAudioEngine.getRXAudioForKotlin(
                        buffer,
                        buffer.size,
                        actualSampleRate
                    )

                    if (read > 0) {
                        // The short-array overload without a mode argument always blocks, which
                        // gives the same throttling as WRITE_BLOCKING in the float branch.
                        val written = track.write(buffer, 0, read)
                        if (written > 0) {
                            totalWritten += written
                            iterations++
                        } else if (handleWriteError(written) != null) {
                            break
                        }
                    }
                    yield()
                }
            }
        } catch (e: CancellationException) {
            // Normal coroutine cancellation from stopPlayback() — do not rethrow
        } catch (e: Exception) {
            Log.e(TAG, "Playback loop error after $iterations writes", e)
        }
    }

    /**
     * Creates and initializes the AudioTrack instance with fallback support.
     * Attempts float encoding first, falls back to short encoding if needed.
     */
    private fun createAudioTrackWithFallback(): Pair<AudioTrack, Boolean> {
        // Try float encoding first
        var track = tryCreateAudioTrack(AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.CHANNEL_OUT_MONO)
        if (track != null) {
            // The Boolean is true when the track uses float encoding, and it selects which buffer
            // and read call the loop uses.
            return track to true
        }

        // Fallback to 16-bit PCM
        track = tryCreateAudioTrack(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.CHANNEL_OUT_MONO)
        if (track != null) {
            return track to false
        }

        // Last resort: throw exception
        throw IllegalStateException("Failed to create AudioTrack with any supported encoding at 16000 Hz")
    }

    /**
     * Attempts to create an AudioTrack with the given configuration.
     * @return AudioTrack instance if successful, null if configuration not supported
     */
    private fun tryCreateAudioTrack(encoding: Int, channelConfig: Int): AudioTrack? {
        return try {
            val minBufferSize = AudioTrack.getMinBufferSize(
                TARGET_SAMPLE_RATE,
                channelConfig,
                encoding
            )

            // getMinBufferSize reports an unsupported rate, channel or encoding with a negative
            // error code, not by throwing.
            if (minBufferSize == AudioTrack.ERROR_BAD_VALUE ||
                minBufferSize == AudioTrack.ERROR) {
                return null
            }

            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val audioFormat = AudioFormat.Builder()
                .setSampleRate(TARGET_SAMPLE_RATE)
                .setEncoding(encoding)
                .setChannelMask(channelConfig)
                .build()

            // Four times the minimum gives the blocking write headroom to absorb jitter. For
            // example, a 1280-byte minimum (20 ms of mono float at 16 kHz) becomes 5120 bytes,
            // about 80 ms.
            val bufferSize = minBufferSize * 4

            val builder = AudioTrack.Builder()
                .setAudioAttributes(attributes)
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)

            // Performance mode exists only from API 26. Older devices get the default mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
            }

            val track = builder.build()

            // Verify track was created successfully
            if (track.state != AudioTrack.STATE_INITIALIZED) {
                track?.release()
                return null
            }

            track
        } catch (e: Exception) {
            // Configuration not supported on this device
            null
        }
    }

    /**
     * Handles write errors from AudioTrack.write().
     * Returns Unit for a fatal error (stop loop), null otherwise.
     */
    private fun handleWriteError(error: Int): Unit? {
        // Unit versus null stands in for a boolean: a non-null result means stop the playback
        // loop.
        return when (error) {
            AudioTrack.ERROR_BAD_VALUE -> {
                Log.e(TAG, "Write error: BAD_VALUE")
                Unit  // Fatal error - stop loop
            }
            AudioTrack.ERROR_INVALID_OPERATION -> {
                Log.e(TAG, "Write error: INVALID_OPERATION")
                Unit  // Fatal error - stop loop
            }
            AudioTrack.ERROR_DEAD_OBJECT -> {
                Log.e(TAG, "Write error: DEAD_OBJECT (audio service died)")
                Unit  // Fatal error - stop loop
            }
            else -> null  // Recoverable - continue loop
        }
    }

    /**
     * Internal cleanup. Must be called within synchronized block.
     */
    private fun cleanupInternal() {
        try {
            // Stop and release AudioTrack
            audioTrack?.let { track ->
                if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    track.pause()
                    track.flush()
                    track.stop()
                }
                track.release()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error during cleanup", e)
        } finally {
            // Clear references
            audioTrack = null
            playBufferFloat = null
            playBufferShort = null
        }
    }

    companion object {
        private const val TAG = "AudioTrackPlayer"
        private const val TARGET_SAMPLE_RATE = 16000  // Fixed 16kHz
        /**
         * 16000 samples/s × 0.02 s = 320 samples, which is 1280 bytes as float or 640 bytes as
         * 16-bit.
         */
        private const val FRAME_SIZE_SAMPLES = 320    // 20ms at 16kHz
    }
}
