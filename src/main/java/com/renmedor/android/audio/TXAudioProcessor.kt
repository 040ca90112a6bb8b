package com.renmedor.android.audio

import android.util.Log
import app.core.TxQuality
import com.renmedor.android.audio.codec.OpusEncoder
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.log10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Singleton
class TXAudioProcessor @Inject constructor(
    private val nativeEngine: NativeAudioEngine,
    private val opusEncoder: OpusEncoder,
    private val priorityManager: ThreadPriorityManager
) {
    companion object {
        private const val TAG = "TXAudioProcessor"
        /**
         * With 0, elapsed is never below it, so no buffer is discarded and buffersDiscarded stays
         * 0.
         */
        private const val TX_RAMP_UP_DISCARD_MS = 0L // 0 disables discarding
        private const val OPUS_FRAME_SIZE = 320 // 20ms at 16kHz
    }
    
    // Dedicated thread for blocking encoding operations
    private val encodingExecutor = Executors.newSingleThreadExecutor(
        ThreadFactory { runnable ->
            Thread(runnable, "tx-encoding").apply {
                // Audio priority is set by ThreadPriorityManager once the pipeline runs
                isDaemon = false
            }
        }
    )
    
    /**
     * Every launch runs on the single tx-encoding thread, so opusEncoder.encode is never called
     * from two coroutines at once. SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(
        encodingExecutor.asCoroutineDispatcher() + SupervisorJob()
    )
    
    // Audio channel - created on each start()
    private val audioChannelRef = AtomicReference<Channel<FloatArray>?>(null)
    
    /**
     * Holds at most five sample arrays between the native callback and the encoder. Anything
     * beyond that fails in trySend instead of blocking.
     */
    private fun createChannel(): Channel<FloatArray> = Channel(
        capacity = 5,
        onUndeliveredElement = { _ ->
            // Nothing to clean up for undelivered elements
        }
    )
    
    /**
     * Invoked on the tx-encoding thread for each encoded frame.
     */
    private var networkCallback: ((ByteArray) -> Unit)? = null
    
    private var encodingJob: Job? = null
    private var firstEncodeLogged = false
    private val _isActive = MutableStateFlow(false)
    
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()
    
    // Audio level metering with peak hold
    private val _audioLevel = MutableStateFlow(-60f) // Start at dB silence
    val audioLevel: StateFlow<Float> = _audioLevel.asStateFlow()
    
    private val _peakLevel = MutableStateFlow(-60f) // Peak hold indicator
    val peakLevel: StateFlow<Float> = _peakLevel.asStateFlow()
    
    // TX discard mode for ramp-up artifacts
    private var isFirstTransmission = true
    private var txStartTime = 0L
    private var buffersDiscarded = 0
    
    private val peakHoldDuration = 1500L // 1.5 seconds in milliseconds
    private var peakHoldTime = 0L
    private var peakHoldValue = 0f
    /**
     * Applied once per throttled update after the hold expires, about 15 times a second: 0.995^15
     * ≈ 0.93, roughly a 7% drop per second.
     */
    private val peakDecayRate = 0.995f // Decay per update
    
    // Thread-safe LUT for RMS to dB conversion
    private val rmsToDbLUT = FloatArray(256) { i ->
        val rms = i / 255f
        // Index i maps to i/255. Index 255 gives 0 dB, index 1 (0.0039) gives about -48 dB, and
        // only index 0 falls to the -60 dB floor.
        if (rms > 0.001f) (20.0 * log10(rms.toDouble())).toFloat().coerceIn(-60f, 0f) else -60f
    }
    
    // Throttle UI updates to 15Hz
    private var lastVUUpdate = 0L
    private val VU_UPDATE_INTERVAL_MS = 66L // 15Hz update rate (1000ms / 15 = 66ms)
    
    private var totalPackets = 0L
    private var totalBytes = 0L
    
    /**
     * Start pure TX streaming
     */
    fun start(gain: Float = 6.0f, txQuality: TxQuality = TxQuality.STANDARD): Boolean {
        // A second call while active keeps the running session; the new gain and quality are
        // ignored.
        if (_isActive.value) {
            return true
        }
        
        // Set up native TX callback to feed the channel via Channel
        nativeEngine.setTXCallback { samples, peakLevel, rmsLevel ->
            processTXAudio(samples, peakLevel, rmsLevel)
        }
        
        // Initialize TX discard mode
        if (isFirstTransmission) {
            txStartTime = System.currentTimeMillis()
            buffersDiscarded = 0
        }
        
        // Initialize Opus with appropriate settings based on TX quality
        val (sampleRate, bitrate) = when (txQuality) {
            TxQuality.LOW_LATENCY -> Pair(16000, 1101)
            TxQuality.STANDARD -> Pair(20000, 1102)
            TxQuality.ULTRA -> Pair(32000, 1103)
        }
        
        if (!opusEncoder.initialize(sampleRate, bitrate)) {
            android.util.Log.e(TAG, "Failed to initialize Opus encoder")
            return false
        }
        
        // processTXAudio checks this flag first. Until the channel exists, its null-safe send
        // simply skips the buffer.
        _isActive.value = true
        totalPackets = 0
        totalBytes = 0
        firstEncodeLogged = false
        
        // Create channel and start pipeline once
        val newChannel = createChannel()
        // Set before startEncodingPipeline(), which reads the reference and returns early on null.
        audioChannelRef.set(newChannel)
        startEncodingPipeline()
        
        nativeEngine.setMicrophoneGain(gain)
        val success = nativeEngine.startTX()
        
        // Roll back so _isActive is false again and a later start() repeats the whole setup.
        if (!success) {
            android.util.Log.e(TAG, "Failed to start native TX stream")
            _isActive.value = false
            audioChannelRef.set(null)
            encodingJob?.cancel()
            opusEncoder.release()
            return false
        }
        
        return success
    }
    
    /**
     * Start the unified encoding pipeline that runs for the lifetime of TX session
     * Launched once in start(), stays alive until stop()
     */
    private fun startEncodingPipeline() {
        encodingJob?.cancel()
        
        val channel = audioChannelRef.get()
        if (channel == null) {
            android.util.Log.e(TAG, "Cannot start encoding pipeline: channel not created")
            return
        }
        
        // The channel is consumed once per session. Collection ends when stop() or release()
        // closes it, and start() creates a fresh channel each time.
        encodingJob = scope.launch {
            // Set audio thread priority
            priorityManager.setAudioThreadPriority()
            
            val encodingThreadName = Thread.currentThread().name
            
            // Collect from channel until channel closes (when stop() is called)
            channel.consumeAsFlow().collect { samples ->
                    try {
                        // Encode Opus frame
                        val encoded = opusEncoder.encode(samples)
                        // A null result is neither counted nor sent.
                        if (encoded == null) {
                            // No frame produced for this buffer
                            return@collect
                        }
                
                        // Counts only frames that produced bytes; start() resets both totals.
                        totalPackets++
                        totalBytes += encoded.size
                        
                        // Send to network
                        networkCallback?.invoke(encoded)
                        
                    } catch (e: Exception) {
                        // The exception is caught inside collect, so the flow keeps consuming
                        // later buffers.
                        android.util.Log.e(TAG, "Error in encoding pipeline", e)
                        // Continue processing - don't let one bad frame kill the pipeline
                    }
            }
        }
        
        
        // Check if job started successfully
        if (encodingJob?.isActive != true) {
            // After release() has cancelled the scope, launch returns an already cancelled job, so
            // this branch logs.
            android.util.Log.e(TAG, "Encoding pipeline job FAILED to start (job=$encodingJob, isActive=${encodingJob?.isActive})")
        }
    }
    
    /**
     * Stop the encoding pipeline
     */
    private fun stopEncodingPipeline() {
        encodingJob?.cancel()
        encodingJob = null
        
        // Close channel
        val channel = audioChannelRef.getAndSet(null)
        channel?.close()
    }
    
    /**
     * Update VU meters from native audio levels with throttling
     */
    private fun updateVUMetersFromNative(peakLevel: Float, rmsLevel: Float) {
        // At most one update per 66 ms. Buffers arriving in between do not move the peak hold.
        val currentTime = System.currentTimeMillis()
        
        // Throttle updates to 15Hz
        if (currentTime - lastVUUpdate >= VU_UPDATE_INTERVAL_MS) {
            // Update peak hold using actual waveform peak (not RMS) for proper VU metering
            if (peakLevel > peakHoldValue) {
                // New peak detected
                peakHoldValue = peakLevel
                peakHoldTime = currentTime
            } else if (currentTime - peakHoldTime > peakHoldDuration) {
                // Peak hold expired, decay
                peakHoldValue *= peakDecayRate
                // Decay never takes the hold below the current peak; reaching it restarts the hold
                // timer.
                if (peakHoldValue < peakLevel) {
                    peakHoldValue = peakLevel
                    peakHoldTime = currentTime
                }
            }
            
            // Use the waveform peak for the level display
            val avgDb = rmsToDb(peakLevel)
            val peakDb = rmsToDb(peakHoldValue)
            
            // Update StateFlows for audio levels
            _audioLevel.value = avgDb
            _peakLevel.value = peakDb
            
            lastVUUpdate = currentTime
        }
    }
    
    /**
     * Reset the meters to silence while TX is not active.
     */
    fun checkIdleState() {
        // Reset the levels if we are not active
        if (!_isActive.value && (_audioLevel.value > -60f || _peakLevel.value > -60f)) {
            // Only resets while TX is inactive, so a running session's meters are left alone.
            _audioLevel.value = -60f
            _peakLevel.value = -60f
            peakHoldValue = 0f
            peakHoldTime = 0
        }
    }
    
    /**
     * Convert peak level (already in 0-1 range) to dB using LUT
     */
    private fun rmsToDb(peakLevel: Float): Float {
        // VU meter shows peak level, not RMS
        val lutIndex = (peakLevel * 255f).toInt().coerceIn(0, 255)
        // A peak of 0.5 gives index 127, which is 0.498, about -6 dB. Inputs outside 0..1 clamp to
        // index 0 or 255.
        return rmsToDbLUT[lutIndex]
    }
    
    /**
     * Stop TX streaming
     */
    fun stop() {
        // Calling stop() while inactive does nothing.
        if (!_isActive.value) return
        
        _isActive.value = false
        
        // Close channel (unblocks encoding pipeline)
        val channel = audioChannelRef.getAndSet(null)
        // Closing ends the collect loop in the encoding job.
        channel?.close()
        
        // Stop native TX and cancel encoding pipeline
        nativeEngine.stopTX()
        encodingJob?.cancel()
        // Wait for an encode in progress to finish before the encoder is released
        if (Thread.currentThread().name != "tx-encoding") {
            encodingJob?.let { job -> runBlocking { job.join() } }
        }
        encodingJob = null
        
        
        // Clear encoder state
        opusEncoder.release()
        
        // Clear TX callback
        nativeEngine.clearTXCallback()
        
        // Reset audio levels (already in dB scale)
        _audioLevel.value = -60f
        _peakLevel.value = -60f
        peakHoldValue = 0f
        peakHoldTime = 0
    }
    
    /**
     * Set microphone gain
     */
    fun setGain(gain: Float) {
        nativeEngine.setMicrophoneGain(gain)
    }
    
    /**
     * Set network callback for sending encoded audio
     */
    fun setNetworkCallback(callback: (ByteArray) -> Unit) {
        networkCallback = callback
    }
    
    /**
     * Get TX statistics
     */
    fun getStatistics(): TXStatistics {
        return TXStatistics(
            totalPackets = totalPackets,
            totalBytes = totalBytes,
            averagePacketSize = if (totalPackets > 0) totalBytes / totalPackets else 0,
            isActive = _isActive.value
        )
    }
    
    /**
     * Process TX audio from native engine
     */
    private fun processTXAudio(samples: FloatArray, peakLevel: Float, rmsLevel: Float) {
        if (!_isActive.value) {
            return
        }
        
        // Discard initial buffers to eliminate ramp-up artifacts
        if (isFirstTransmission) {
            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - txStartTime
            
            // isFirstTransmission is cleared only after at least one buffer was discarded.
            if (elapsed < TX_RAMP_UP_DISCARD_MS) {
                buffersDiscarded++
                return // Discard this buffer
            } else if (buffersDiscarded > 0) {
                // Transition out of discard mode
                isFirstTransmission = false
            }
        }
        
        // Update VU meters with audio levels from native engine
        // Use peakLevel (actual waveform peak) for VU meter display
        updateVUMetersFromNative(peakLevel, rmsLevel)
        
        // Send FloatArray directly to channel
        val channel = audioChannelRef.get()
        // trySend never suspends the native callback. When five buffers are already queued, or the
        // channel is closed, the buffer is dropped.
        channel?.trySend(samples)?.isFailure?.let {
        }
    }
    
    /**
     * Release all resources
     * Note: This method cancels the encoding pipeline and closes the channel.
     * After calling release(), the TXAudioProcessor instance is no longer usable.
     */
    fun release() {
        stop()
        networkCallback = null
        
        // Cancel scope
        scope.coroutineContext[Job]?.cancel()
        
        // Shutdown the executor to free the dedicated "tx-encoding" thread
        encodingExecutor.shutdown()
        try {
            // Waits up to one second for the thread to finish, then interrupts it with
            // shutdownNow.
            if (!encodingExecutor.awaitTermination(1, TimeUnit.SECONDS)) {
                encodingExecutor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            encodingExecutor.shutdownNow()
            // Restores the interrupt flag so the caller still sees the interruption.
            Thread.currentThread().interrupt()
        }
        
        // Final channel cleanup
        val channel = audioChannelRef.getAndSet(null)
        channel?.close()
        
    }
}
