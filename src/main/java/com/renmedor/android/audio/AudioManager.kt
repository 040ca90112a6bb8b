package com.renmedor.android.audio

import android.os.Process
import android.util.Log
import com.renmedor.android.network.model.AudioPacketData
import com.renmedor.android.data.model.ALCStrength as AlcStrength
import app.core.AudioRoute
import app.core.TxQuality
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Coordinates a single audio channel: TX and RX never run together, and starting TX stops RX
 * first. audioStateLock guards the start and stop paths that take it; initialize and
 * shutdown run without it.
 */
@Singleton
class AudioManager @Inject constructor(
    private val nativeEngine: NativeAudioEngine,
    private val txProcessor: TXAudioProcessor,
    private val rxProcessor: RXAudioProcessor,
    private val focusManager: AudioFocusManager,
    private val deviceMonitor: AudioDeviceMonitor
) {
    companion object {
        private const val TAG = "AudioManager"

        // Timeout for RX drain operation
        private const val RX_DRAIN_TIMEOUT_MS = 3000L
    }

    /**
     * A plain Job: an uncaught exception in one launched coroutine cancels the scope, and later
     * launches do not run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    // Lock object for audio state operations
    private val audioStateLock = Any()

    // State flows
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    private val _txActive = MutableStateFlow(false)
    val txActive: StateFlow<Boolean> = _txActive.asStateFlow()

    // RX state machine, including async draining
    enum class RXState {
        IDLE,           // RX stopped, ready to start
        STARTING,       // Currently starting RX
        ACTIVE,         // RX processor running and processing packets
        DRAINING,       // Stopping, waiting for buffer to drain
        STOPPING        // Currently stopping RX
    }

    private val _rxState = MutableStateFlow(RXState.IDLE)
    val rxState: StateFlow<RXState> = _rxState.asStateFlow()

    /**
     * True in ACTIVE and DRAINING, false in IDLE, STARTING and STOPPING. A draining RX still
     * counts as active, so TX start stops it.
     */
    private val _rxActive = MutableStateFlow(false)

    // Whether RX is active, exposed read-only
    val rxActive: StateFlow<Boolean> = _rxActive.asStateFlow()

    // Audio level monitoring
    val txAudioLevel = txProcessor.audioLevel
    val txPeakLevel = txProcessor.peakLevel
    val rxAudioLevel = rxProcessor.audioLevel
    val rxPeakLevel = rxProcessor.peakLevel
    val rxBufferLevel = rxProcessor.bufferLevel

    // Focus and device state
    val hasFocus = focusManager.hasFocus
    val isDucking = focusManager.isDucking
    val isPhoneCallActive = focusManager.isPhoneCallActive
    val currentDevice = deviceMonitor.currentDevice

    // TX network callback
    private var txNetworkCallback: ((ByteArray) -> Unit)? = null

    // TX stop callback
    private var txStopCallback: (() -> Unit)? = null

    // Audio collection job for setRXAudioFlow
    private var rxAudioCollectionJob: Job? = null

    // Current TX gain setting
    private var currentTXGain = 8.0f

    // Flow-based packet counter
    private var flowPacketCounter = 0
    private val FLOW_PACKET_LOG_INTERVAL = 50

    // Settings provider callback for dynamic TX gain changes
    private var settingsProvider: (() -> Float)? = null

    // Device-specific gain providers
    private var deviceGainProvider: ((AudioRoute) -> Float)? = null
    private var autoDetectProvider: (() -> Boolean)? = null

    // Speaker mode provider
    private var speakerModeProvider: (() -> Boolean)? = null

    init {
        // Set up focus change handling
        focusManager.setFocusChangeCallback { focusChange ->
            handleFocusChange(focusChange)
        }
    }

    /**
     * Set up device-specific TX gain providers
     */
    fun setDeviceGainProvider(
        gainProvider: (AudioRoute) -> Float,
        autoDetectProvider: () -> Boolean
    ) {
        this.deviceGainProvider = gainProvider
        this.autoDetectProvider = autoDetectProvider
    }

    /**
     * Set up settings provider for dynamic TX gain changes
     */
    fun setSettingsProvider(provider: () -> Float) {
        settingsProvider = provider
    }

    /**
     * Refresh TX gain from current settings
     * Call this when audio settings change to apply new gain immediately
     */
    fun refreshTXGainFromSettings() {
        // A no-op while TX is idle, since startTX reads the gain afresh each time.
        synchronized(audioStateLock) {
            if (_txActive.value) {
                // Use device-specific gain if available, otherwise fall back to legacy settings
                val newGain = getTXGainForCurrentDevice()

                // Check if gain actually changed
                if (newGain == currentTXGain) {
                    return
                }

                // Only the processor gain changes here. handleDeviceChange also sets the native
                // microphone gain.
                currentTXGain = newGain

                // Apply gain directly to existing processor
                txProcessor.setGain(newGain)
            }
        }
    }

    /**
     * Determine the optimal TX gain based on current audio device
     * Falls back to app settings if device-specific gain is not available
     */
    private fun getTXGainForCurrentDevice(): Float {
        // Auto-detect counts as off until a provider is set.
        val isAutoDetect = autoDetectProvider?.invoke() ?: false
        val deviceProvider = deviceGainProvider
        val legacyProvider = settingsProvider

        // If auto-detect is enabled and we have device providers, use device-specific logic
        if (isAutoDetect && deviceProvider != null) {
            val currentDevice = deviceMonitor.currentDevice.value
            // SPEAKER and UNKNOWN both use the internal-mic gain.
            val audioRoute = when (currentDevice) {
                AudioDeviceType.WIRED_HEADSET -> AudioRoute.WIRED_HEADSET
                AudioDeviceType.BLUETOOTH -> AudioRoute.BLUETOOTH
                AudioDeviceType.ANDROID_AUTO -> AudioRoute.ANDROID_AUTO
                AudioDeviceType.SPEAKER -> AudioRoute.INTERNAL_MIC
                AudioDeviceType.UNKNOWN -> AudioRoute.INTERNAL_MIC
            }

            // 20.0 applies only if the device provider is null at this point. Without auto-detect,
            // the legacy setting or 8.0 applies.
            return deviceGainProvider?.invoke(audioRoute) ?: 20.0f
        }

        // Fall back to legacy TX gain setting
        return legacyProvider?.invoke() ?: 8.0f
    }

    /**
     * Initialize the audio system
     */
    fun initialize(): Boolean {
        if (_isInitialized.value) {
            return true
        }

        // Initialize native engine
        if (!nativeEngine.initialize()) {
            Log.e(TAG, "Failed to initialize native audio engine")
            return false
        }

        // Set up initial audio mode for idle state
        focusManager.setAudioModeForState(AudioState.IDLE)

        // Start device monitoring
        deviceMonitor.startMonitoring { deviceType ->
            handleDeviceChange(deviceType)
        }

        // Set only after the engine and monitoring are up. A failed engine init leaves it false,
        // so a later call retries.
        _isInitialized.value = true

        return true
    }

    /**
     * Start transmitting audio
     */
    fun startTX(
        txQuality: TxQuality = TxQuality.STANDARD
    ): Boolean {
        synchronized(audioStateLock) {
            return startTXInternal(txQuality)
        }
    }

    private fun startTXInternal(
        txQuality: TxQuality
    ): Boolean {
        if (!_isInitialized.value) {
            Log.e(TAG, "Cannot start TX: audio system not initialized")
            return false
        }

        if (_txActive.value) {
            return true
        }

        // For single-channel system: stop RX if active, then start TX
        if (_rxActive.value) {
            // Runs while audioStateLock is held. The internal stop never drains: it cancels any
            // pending drain and stops RX before TX takes the channel.
            stopRXInternal()  // Call internal version to avoid deadlock
        }

        // Apply the gain for the current device to the microphone
        currentTXGain = getTXGainForCurrentDevice()
        // Microphone gain is set before focus is requested, so it stays set even if the start
        // fails.
        nativeEngine.setMicrophoneGain(currentTXGain)

        // Set audio mode for TX exclusive
        focusManager.setAudioModeForState(AudioState.TX_ACTIVE)

        // Request exclusive audio focus
        if (!focusManager.requestAudioFocus(AudioFocusMode.TX_EXCLUSIVE)) {
            Log.e(TAG, "Failed to acquire exclusive audio focus for TX")
            focusManager.setAudioModeForState(AudioState.IDLE)
            return false
        }

        // Start TX processor
        if (!txProcessor.start(currentTXGain, txQuality)) {
            Log.e(TAG, "Failed to start TX processor")
            // Focus was acquired just above, so it is returned when the processor fails to start.
            focusManager.releaseAudioFocus()
            focusManager.setAudioModeForState(AudioState.IDLE)
            return false
        }

        // Set only after every step succeeded. A failed start leaves TX inactive, but RX, already
        // stopped above, is not restarted.
        _txActive.value = true

        return true
    }

    /**
     * Stop transmitting audio
     */
    fun stopTX() {
        synchronized(audioStateLock) {
            stopTXInternal()
        }
    }

    private fun stopTXInternal() {
        if (!_txActive.value) {
            return
        }

        // Stop TX processor
        txProcessor.stop()

        // Notify the stop callback so PTT state is updated
        txStopCallback?.invoke()

        // If RX is active, switch the audio mode back to RX
        if (_rxActive.value) {
            // Focus stays held for RX. Only the audio mode switches back to receive.
            focusManager.setAudioModeForState(AudioState.RX_ONLY)
            // Check if RX should transition to idle based on current level
            rxProcessor.checkIdleState()
        } else {
            // Set audio mode back to idle and release focus
            focusManager.setAudioModeForState(AudioState.IDLE)
            focusManager.releaseAudioFocus()
        }

        // Cleared last, so txStopCallback still sees TX as active. The callback runs while the
        // lock is held. JVM monitors are reentrant, so it may call back into this class on the
        // same thread.
        _txActive.value = false
    }

    /**
     * Set TX network callback for sending encoded packets
     */
    fun setTXNetworkCallback(callback: (ByteArray) -> Unit) {
        txNetworkCallback = callback
        txProcessor.setNetworkCallback(callback)
    }

    /**
     * Set TX stop callback
     * Called when TX stops
     */
    fun setTXStopCallback(callback: () -> Unit) {
        txStopCallback = callback
    }

    /**
     * Process RX audio packet, auto-starting RX if needed
     */
    fun processRXPacket(encodedData: ByteArray, sequenceNumber: Int) {
        // Auto-start RX when a packet arrives and RX is not active
        synchronized(audioStateLock) {
            // The packet is dropped when auto-start fails (not initialized, TX active, draining).
            // The lock is released before processPacket, so decoding runs outside it.
            if (!_rxActive.value) {
                if (!startRXInternal()) {
                    Log.e(TAG, "Failed to auto-start RX for packet seq=$sequenceNumber")
                    return
                }
            }
        }

        // Pass packet directly to processor
        rxProcessor.processPacket(encodedData, sequenceNumber)
    }

    /**
     * Start receiving audio
     */
    fun startRX(): Boolean {
        synchronized(audioStateLock) {
            return startRXInternal()
        }
    }

    private fun startRXInternal(): Boolean {
        if (!_isInitialized.value) {
            Log.e(TAG, "Cannot start RX: audio system not initialized")
            return false
        }

        if (_rxActive.value) {
            return true
        }

        // Can't receive while transmitting
        if (_txActive.value) {
            return false
        }

        // Can't start while draining or stopping
        val currentState = _rxState.value
        // Starting is refused mid-drain or mid-stop. An incoming packet that auto-starts RX in
        // these states is logged and dropped.
        if (currentState == RXState.DRAINING || currentState == RXState.STOPPING) {
            return false
        }

        // Cancel any leftover drain job
        rxDrainJob?.cancel()
        rxDrainJob = null

        // Clear any stale flush callback from a previous drain
        rxProcessor.setFlushCompleteCallback(null)

        _rxState.value = RXState.STARTING

        // Set audio mode for RX only (subordinate to TX)
        focusManager.setAudioModeForState(AudioState.RX_ONLY)

        if (!focusManager.requestAudioFocus(AudioFocusMode.RX_MIXING)) {
            Log.e(TAG, "Failed to acquire audio focus for RX")
            _rxState.value = RXState.IDLE
            return false
        }

        // Start RX processor
        if (!rxProcessor.start()) {
            Log.e(TAG, "Failed to start RX processor")
            // TX shares the focus, so it is released only when nothing is transmitting.
            if (!_txActive.value) {
                focusManager.releaseAudioFocus()
            }
            _rxState.value = RXState.IDLE
            return false
        }

        _rxActive.value = true
        _rxState.value = RXState.ACTIVE
        return true
    }

    private var rxDrainJob: Job? = null  // Track drain operation

    private fun stopRXInternal() {
        val currentState = _rxState.value
        if (currentState == RXState.IDLE || currentState == RXState.STOPPING) {
            return
        }

        // STOPPING is set first so a repeated stop returns early at the state check above.
        _rxState.value = RXState.STOPPING

        rxDrainJob?.cancel()
        rxDrainJob = null
        rxProcessor.setFlushCompleteCallback(null)

        rxProcessor.stop()
        _rxState.value = RXState.IDLE
        _rxActive.value = false

        // While TX is active it owns the mode and focus, so only the RX flags change.
        if (!_txActive.value) {
            focusManager.setAudioModeForState(AudioState.IDLE)
            focusManager.releaseAudioFocus()
        }
    }

    /**
     * Finalize drained RX stop - ensures all state is properly cleared
     */
    private fun finalizeDrainedRXStop() {
        try {
            // Only a drain still in progress stops the processor here. Any other state means
            // someone else already stopped it, so only the flags are reset.
            if (_rxState.value == RXState.DRAINING) {
                _rxState.value = RXState.STOPPING
                rxProcessor.stop()
                finishStopRX()
            } else {
                // Clean up drain state
                rxProcessor.setFlushCompleteCallback(null)
                _rxState.value = RXState.IDLE
                _rxActive.value = false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error during RX finalization - forcing reset", e)
            // Force reset state
            rxProcessor.setFlushCompleteCallback(null)
            _rxState.value = RXState.IDLE
            _rxActive.value = false
        }
    }

    private fun finishStopRX() {
        if (!_txActive.value) {
            focusManager.setAudioModeForState(AudioState.IDLE)
            focusManager.releaseAudioFocus()
        }
        _rxActive.value = false
        _rxState.value = RXState.IDLE
    }

    /**
     * Stop receiving audio with optional deferred drain
     * @param waitForDrain If true, wait for the RX buffer to drain before stopping
     */
    fun stopRX(waitForDrain: Boolean = false) {
        synchronized(audioStateLock) {
        when (_rxState.value) {
            RXState.IDLE, RXState.STOPPING -> {
                return
            }
            // A second stop during a drain always stops immediately, whatever waitForDrain says.
            RXState.DRAINING -> {
                // If we're already draining and a new stop comes, cancel and stop immediately
                rxDrainJob?.cancel()
                rxDrainJob = null

                // State is cleared before stop(), as in the timeout path, so a throwing stop()
                // still leaves RX idle. The focus release in finishStopRX is skipped in that case.
                _rxState.value = RXState.IDLE
                _rxActive.value = false

                // Clear the drain callback and stop the processor immediately
                rxProcessor.setFlushCompleteCallback(null)
                try {
                    rxProcessor.stop()
                    finishStopRX()
                } catch (e: Exception) {
                    Log.e(TAG, "Error during forced drain cancel", e)
                }
                return
            }
            RXState.ACTIVE, RXState.STARTING -> {
                // Continue with stop logic below
            }
        }

        // Cancel any existing drain job
        rxDrainJob?.cancel()
        rxDrainJob = null

        if (waitForDrain) {
            _rxState.value = RXState.DRAINING

            rxDrainJob = scope.launch {
                // Locked once the flush-complete callback has fired
                val callbackInvoked = Mutex()

                // Set up callback for when drain actually completes
                rxProcessor.setFlushCompleteCallback {
                    // The callback relaunches on scope so the finalize work runs as a coroutine.
                    // The DRAINING check skips it if a forced stop or restart already changed the
                    // state.
                    scope.launch {
                        // Only process if we're still in DRAINING state
                        synchronized(audioStateLock) {
                            if (_rxState.value == RXState.DRAINING) {
                                callbackInvoked.tryLock()
                                finalizeDrainedRXStop()
                            }
                        }
                    }
                }

                // Poll every 50 ms until the callback fires, the state changes or the timeout passes
                var checkCount = 0
                // RX_DRAIN_TIMEOUT_MS / 50 = 3000 / 50 = 60 polls of 50 ms, so a drain that never
                // signals completion is forced to stop after about 3 s.
                while (checkCount < RX_DRAIN_TIMEOUT_MS / 50) {
                    delay(50)

                    if (callbackInvoked.isLocked) {
                        return@launch
                    }

                    // If the state changed, clean up and return
                    synchronized(audioStateLock) {
                        if (_rxState.value != RXState.DRAINING) {
                            rxProcessor.setFlushCompleteCallback(null)
                            rxDrainJob?.cancel()
                            rxDrainJob = null
                            return@launch
                        }
                    }

                    checkCount++
                }

                // Timeout - force stop
                synchronized(audioStateLock) {
                if (!isActive || _rxState.value != RXState.DRAINING) return@launch
                rxProcessor.setFlushCompleteCallback(null)
                // State is cleared before stopping the processor, so RX reads as idle even if
                // stop() throws.
                _rxState.value = RXState.IDLE
                _rxActive.value = false
                try {
                    rxProcessor.stop()
                    finishStopRX()
                } catch (e: Exception) {
                    Log.e(TAG, "Error during forced RX stop, but state already cleared", e)
                }
                }
            }
        } else {
            // Immediate stop
            _rxState.value = RXState.STOPPING

            // Stop RX processor
            rxProcessor.stop()
            finishStopRX()
        }
        }
    }

    /**
     * Check if RX should transition to idle and stop hardware if needed
     * This should be called periodically or when PTT is released and we're back to RX
     */
    fun checkRXIdleState() {
        // The flag is read under the lock and stopRX takes it again, so the state may change in
        // between.
        val isRxActive = synchronized(audioStateLock) { _rxActive.value }
        // checkIdleState returning true starts a drained stop rather than cutting playback.
        if (isRxActive && rxProcessor.checkIdleState()) {
            // Stop RX after draining the buffer
            stopRX(true)
        }
    }

    /**
     * Check if TX should transition to idle
     */
    fun checkTXIdleState() {
        txProcessor.checkIdleState()
    }

    /**
     * Request specific audio device
     */
    fun requestAudioDevice(device: AudioDeviceType): Boolean {
        return deviceMonitor.requestDevice(device)
    }

    /**
     * Set speaker mode provider
     */
    fun setSpeakerModeProvider(provider: () -> Boolean) {
        speakerModeProvider = provider
    }

    /**
     * Refresh device-specific TX gain when device changes
     */
    private fun handleDeviceChange(deviceType: AudioDeviceType) {
        // Update TX gain if transmitting
        synchronized(audioStateLock) {
            if (_txActive.value) {
                // Get new gain for the device
                val newGain = getTXGainForCurrentDevice()
                currentTXGain = newGain

                // Update hardware gain and processor
                nativeEngine.setMicrophoneGain(newGain)
                txProcessor.setGain(newGain)
            }
        }
    }

    /**
     * Handle audio focus changes
     */
    private fun handleFocusChange(focusChange: FocusChangeType) {
        scope.launch {
            when (focusChange) {
                FocusChangeType.LOST -> {
                    // Need to lock again since we're in a coroutine
                    val shouldStopTX = synchronized(audioStateLock) { _txActive.value }
                    if (shouldStopTX) {
                        stopTX()
                    }

                    // Permanent loss stops RX only when a phone call caused it. Transient loss
                    // below stops TX only.
                    if (focusManager.isPhoneCallCausingFocusLoss()) {
                        val shouldStopRX = synchronized(audioStateLock) { _rxActive.value }
                        if (shouldStopRX) {
                            stopRX()
                        }
                    }
                }

                FocusChangeType.LOST_TRANSIENT -> {
                    val shouldStopTX = synchronized(audioStateLock) { _txActive.value }
                    if (shouldStopTX) {
                        stopTX()
                    }
                }

                else -> {
                    // Other focus changes don't affect audio operations
                }
            }
        }
    }

    /**
     * Mute or unmute RX audio
     */
    fun setRxMuted(isMuted: Boolean) {
        rxProcessor.setMuted(isMuted)
    }

    /**
     * Set RX volume level
     */
    fun setRxVolume(volume: Float) {
        rxProcessor.setRxVolume(volume)
    }

    /**
     * Enable/disable RX ALC (Automatic Level Control)
     */
    fun setRXALCEnabled(enabled: Boolean) {
        rxProcessor.setALCEnabled(enabled)
    }

    /**
     * Set RX ALC strength
     */
    fun setRXALCStrength(strength: AlcStrength) {
        rxProcessor.setALCStrength(strength)
    }

    /**
     * Speaker mode request - no-op, routing is not changed here
     */
    fun setSpeakerMode(enabled: Boolean) {
    }

    /**
     * Bluetooth preference request - no-op
     */
    fun enableBluetooth(enabled: Boolean) {
    }

    /**
     * Enable/disable HD Voice processing
     */
    fun setHDVoiceEnabled(enabled: Boolean) {
        nativeEngine.setHDVoiceEnabled(enabled)
    }

    /**
     * Enable/disable Voice Enhancement
     */
    fun setVoiceEnhancementEnabled(enabled: Boolean) {
        nativeEngine.setVoiceEnhancementEnabled(enabled)
    }

    /**
     * Set TX gain
     */
    fun setTXGain(gain: Float) {
        synchronized(audioStateLock) { currentTXGain = gain }
        txProcessor.setGain(gain)
    }

    /**
     * Set TX AGC (Automatic Gain Control) target level
     */
    fun setAGCTargetLevel(level: Float) {
        nativeEngine.setAGCTargetLevel(level)
    }

    /**
     * Set TX Limiter threshold
     */
    fun setLimiterThreshold(threshold: Float) {
        nativeEngine.setLimiterThreshold(threshold)
    }

    /**
     * Set TX Clipper threshold
     */
    fun setClipperThreshold(threshold: Float) {
        nativeEngine.setClipperThreshold(threshold)
    }

    /**
     * Set TX Output Level (final compensation gain)
     */
    fun setTXOutputLevel(level: Float) {
        nativeEngine.setTXOutputLevel(level)
    }

    /**
     * Pre-warm audio capture so TX starts quickly when PTT is pressed
     */
    fun preWarmAudioCapture() {
        nativeEngine.preWarmAudioCapture()
    }

    /**
     * Release audio capture
     */
    fun releaseAudioCapture() {
        nativeEngine.releaseAudioCapture()
    }

    /**
     * Get current audio output device
     */
    fun getAudioOutputDevice(): AudioOutputDevice {
        return focusManager.getAudioOutputDevice()
    }

    /**
     * Get available devices
     */
    fun getAvailableDevices(): List<AudioDeviceType> {
        return deviceMonitor.getAvailableDevices()
    }

    /**
     * Get RX statistics
     */
    fun getRXStatistics(): RXStatistics {
        return rxProcessor.getStatistics()
    }

    /**
     * Set the audio flow to collect RX packets from
     */
    fun setRXAudioFlow(audioFlow: SharedFlow<AudioPacketData>) {
        rxAudioCollectionJob?.cancel()
        // The counter restarts for each new flow. The previous collector is cancelled first so
        // packets are not processed twice.
        flowPacketCounter = 0
        rxAudioCollectionJob = scope.launch {
            // Thread priority is per thread. It applies to the pooled Default thread this
            // coroutine starts on; after suspending in collect it may resume on another thread.
            Process.setThreadPriority(-12)

            audioFlow.collect { audioMessage ->
                flowPacketCounter++

                processRXPacket(audioMessage.opusData, audioMessage.sequenceNumber)
            }
        }
    }

    /**
     * Get TX statistics
     */
    fun getTXStatistics(): TXStatistics {
        return txProcessor.getStatistics()
    }

    /**
     * Get system health status
     */
    fun getHealthStatus(): AudioHealthStatus {
        val rxStats = rxProcessor.getStatistics()
        val txStats = txProcessor.getStatistics()

        // Healthy means initialized, loss under 5% and a non-empty buffer. For example, 4.9% loss
        // with buffer 1 is healthy, while an empty buffer fails even with 0% loss.
        val isHealthy = _isInitialized.value &&
            rxStats.packetLossPercentage < 5.0 &&
            rxStats.bufferLevel > 0

        return AudioHealthStatus(
            isHealthy,
            nativeEngine.getHardwareSampleRate(),
            txStats.totalPackets,
            rxStats.totalPackets,
            rxStats.packetLossPercentage,
            rxStats.bufferLevel
        )
    }

    /**
     * Shutdown audio system
     */
    fun shutdown() {
        // Stop all processors
        stopTX()
        // The default is an immediate stop; a pending drain is cancelled by the DRAINING branch.
        stopRX()

        // Cancel Flow collection job
        rxAudioCollectionJob?.cancel()
        rxAudioCollectionJob = null

        // Stop monitoring
        deviceMonitor.release()

        // Clean up processors
        txProcessor.release()
        rxProcessor.release()

        // Shutdown native engine
        nativeEngine.shutdown()

        // Clean up focus
        focusManager.setAudioModeForState(AudioState.IDLE)
        focusManager.releaseAudioFocus()
        focusManager.stopPhoneCallMonitoring()

        // Cleared last, so initialize() can bring the system up again.
        _isInitialized.value = false
    }
}
