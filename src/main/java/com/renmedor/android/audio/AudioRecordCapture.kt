package com.renmedor.android.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import app.core.AppLogger
import app.core.SettingsRepository
import com.renmedor.android.data.model.AppSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Microphone capture for TX: an AudioRecord at 16 kHz mono whose samples a capture thread hands to the native
 * engine's TX pipeline (float samples, 16-bit PCM as fallback).
 *
 * The AudioRecord is built once (by preWarmAudioRecord or the first startCapture) and kept between
 * transmissions; stopCapture only stops recording, release() frees it.
 * The audio source follows the settings: the POC microphone fix records from the plain MIC source, Android
 * processing from VOICE_COMMUNICATION (the platform's echo cancelling, noise suppression and AGC), otherwise
 * the unprocessed VOICE_RECOGNITION source; the others are tried in turn if that one can't be opened.
 */
@Singleton
class AudioRecordCapture @Inject constructor(
    @ApplicationContext context: Context,
    private val nativeAudioEngine: NativeAudioEngine,
    private val settingsRepository: SettingsRepository,
    private val deviceMonitor: AudioDeviceMonitor
) {
    private val lock = Any()
    private var audioRecord: AudioRecord? = null
    private var useFloatEncoding = true
    private var captureThread: Thread? = null

    @Volatile
    private var isCapturing = false

    /** The latest settings; the defaults until the store has been read. */
    @Volatile
    private var settings = AppSettings()

    init {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            settingsRepository.settingsFlow.collect { settings = it }
        }
    }

    /**
     * Builds the AudioRecord ahead of the first PTT press, so starting TX does not wait for it.
     */
    fun preWarmAudioRecord() {
        synchronized(lock) {
            if (audioRecord == null) {
                audioRecord = createAudioRecord()
            }
        }
    }

    /**
     * Starts recording and the capture thread. Throws IllegalStateException when no AudioRecord can be opened
     * or it does not start recording.
     */
    fun startCapture() {
        synchronized(lock) {
            if (isCapturing) return

            // A Bluetooth headset's microphone needs SCO (or LE Audio) before recording starts
            deviceMonitor.activateScoForTx()

            val record = audioRecord ?: createAudioRecord()
            audioRecord = record
            deviceMonitor.getTXDeviceInfo()?.let { record.setPreferredDevice(it) }

            record.startRecording()
            if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                releaseInternal()
                throw IllegalStateException("AudioRecord did not start recording")
            }

            isCapturing = true
            captureThread = Thread({ runCaptureLoop(record) }, "tx-capture").apply { start() }
        }
    }

    /**
     * Stops recording; the AudioRecord is kept for the next transmission.
     */
    fun stopCapture() {
        val thread: Thread?
        synchronized(lock) {
            if (!isCapturing) return
            isCapturing = false
            thread = captureThread
            captureThread = null
            try {
                audioRecord?.stop()
            } catch (e: IllegalStateException) {
                AppLogger.e(e, "$TAG: Error stopping AudioRecord")
            }
        }
        // The loop sees the flag (or its read returns at the stop) and ends; no samples reach the engine after this
        if (thread != null && thread != Thread.currentThread()) {
            thread.join(READ_TIMEOUT_MS)
        }
    }

    /**
     * Stops capture and frees the AudioRecord; the next start builds a new one.
     */
    fun release() {
        stopCapture()
        synchronized(lock) {
            releaseInternal()
        }
    }

    /**
     * Routes the microphone to the given input while recording. Returns false when not recording: the device
     * monitor's choice is then applied by the next startCapture.
     */
    fun setAudioDevice(device: AudioDeviceInfo?): Boolean {
        synchronized(lock) {
            val record = audioRecord ?: return false
            if (!isCapturing) return false
            return record.setPreferredDevice(device)
        }
    }

    private fun runCaptureLoop(record: AudioRecord) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        try {
            if (useFloatEncoding) {
                val buffer = FloatArray(FRAME_SIZE_SAMPLES)
                while (isCapturing) {
                    val read = record.read(buffer, 0, buffer.size, AudioRecord.READ_BLOCKING)
                    if (read > 0) {
                        nativeAudioEngine.processTXAudioFromKotlinFloat(buffer, 0, read)
                    } else if (read < 0) {
                        AppLogger.e("$TAG: AudioRecord read error $read")
                        break
                    }
                }
            } else {
                val buffer = ShortArray(FRAME_SIZE_SAMPLES)
                while (isCapturing) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        nativeAudioEngine.processTXAudioFromKotlin(buffer, 0, read)
                    } else if (read < 0) {
                        AppLogger.e("$TAG: AudioRecord read error $read")
                        break
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.e(e, "$TAG: Capture loop error")
        }
    }

    /**
     * Opens an AudioRecord on the first source that works, float first, then 16-bit.
     */
    @SuppressLint("MissingPermission")
    private fun createAudioRecord(): AudioRecord {
        val tried = mutableListOf<Pair<Int, String>>()
        for (source in sourcesInOrder(settings)) {
            tried.add(source)
            for (encoding in intArrayOf(AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_16BIT)) {
                val record = tryCreate(source.first, encoding) ?: continue
                useFloatEncoding = encoding == AudioFormat.ENCODING_PCM_FLOAT
                AppLogger.i("$TAG: Recording from ${source.second} (${if (useFloatEncoding) "float" else "16-bit"})")
                return record
            }
        }
        @Suppress("UNCHECKED_CAST")
        val names = tried.joinToString(", ", transform = SourcesTriedNames.INSTANCE as (Pair<Int, String>) -> CharSequence)
        throw IllegalStateException("No audio source could be opened (tried: $names)")
    }

    @SuppressLint("MissingPermission")
    private fun tryCreate(source: Int, encoding: Int): AudioRecord? {
        return try {
            val minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, encoding)
            if (minBufferSize <= 0) return null
            val record = AudioRecord.Builder()
                .setAudioSource(source)
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setEncoding(encoding)
                        .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                        .build()
                )
                .setBufferSizeInBytes(minBufferSize * 4)
                .build()
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                record.release()
                null
            } else {
                record
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun sourcesInOrder(settings: AppSettings): List<Pair<Int, String>> {
        val all = listOf(
            MediaRecorder.AudioSource.VOICE_COMMUNICATION to "VOICE_COMMUNICATION",
            MediaRecorder.AudioSource.VOICE_RECOGNITION to "VOICE_RECOGNITION",
            MediaRecorder.AudioSource.MIC to "MIC",
            MediaRecorder.AudioSource.DEFAULT to "DEFAULT"
        )
        val first = when {
            settings.pocMicFix -> MediaRecorder.AudioSource.MIC
            settings.useAndroidProcessing -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
            else -> MediaRecorder.AudioSource.VOICE_RECOGNITION
        }
        return all.sortedBy { if (it.first == first) 0 else 1 }
    }

    private fun releaseInternal() {
        try {
            audioRecord?.release()
        } catch (e: Exception) {
            AppLogger.e(e, "$TAG: Error releasing AudioRecord")
        } finally {
            audioRecord = null
        }
    }

    companion object {
        private const val TAG = "AudioRecordCapture"
        private const val SAMPLE_RATE = 16000
        private const val FRAME_SIZE_SAMPLES = 320 // 20 ms at 16 kHz, one native frame
        private const val READ_TIMEOUT_MS = 500L
    }
}
