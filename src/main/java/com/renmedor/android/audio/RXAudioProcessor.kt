package com.renmedor.android.audio

import android.util.Log
import com.renmedor.android.audio.codec.OpusDecoder
import com.renmedor.android.data.model.ALCStrength as AlcStrength
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * RX Audio Processor - Receives and plays audio.
 *
 * Pipeline: Network packets -> Opus decode -> Jitter FIFO -> ALC/AGC -> Native playback
 */
@Singleton
class RXAudioProcessor @Inject constructor(
    private val nativeEngine: NativeAudioEngine,
    private val opusDecoder: OpusDecoder
) {
    companion object {
        private const val TAG = "RXAudioProcessor"
    }

    // RX Volume multiplier (applied after ALC)
    private var rxVolumeMultiplier: Float = 1.0f

    // AGC/ALC state
    private var alcEnabled: Boolean = false
    private var agcTargetRMS: Float = 0.25f // ~-12 dBFS
    private var agcCurrentGain: Float = 1.0f
    private var agcMaxGain: Float = 16.0f
    private var agcMinGain: Float = 0.25f
    private val agcAttackTime: Float = 0.2f
    private val agcReleaseTime: Float = 2.0f

    // AGC smoothing coefficients (recomputed when the strength changes)
    private var agcAttackCoeff: Float = 1.0f - exp(-0.1f)
    private var agcReleaseCoeff: Float = 1.0f - exp(-0.01f)

    // Noise floor threshold to prevent AGC from adapting to silence
    // 0.0032 linear ≈ -50 dBFS
    private val agcNoiseFloor: Float = 0.0032f

    // Hold timer - counts processing cycles, not samples
    private val agcHoldTime: Int = 5
    private var agcHoldCounter: Int = 0
    private var memorizedGain: Float = 1.0f
    private var lastSignalTime: Long = 0L  // Timestamp of last good signal

    // Limiter state
    private val limiterThreshold: Float = 0.95f
    private val limiterKnee: Float = 0.7f
    private var limiterGainReduction: Float = 1.0f

    // Limiter smoothing coefficients
    private val limiterAttackCoeff: Float = 0.8f
    private val limiterReleaseCoeff: Float = 0.001f

    // Lookahead buffer
    private var limiterLookahead: FloatArray = FloatArray(32)
    private var lookaheadIndex: Int = 0

    // State
    private val _isActive = MutableStateFlow(false)
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()

    private val _audioLevel = MutableStateFlow(-60f)
    val audioLevel: StateFlow<Float> = _audioLevel.asStateFlow()

    private val _peakLevel = MutableStateFlow(-60f)
    val peakLevel: StateFlow<Float> = _peakLevel.asStateFlow()

    private val _bufferLevel = MutableStateFlow(0)
    val bufferLevel: StateFlow<Int> = _bufferLevel.asStateFlow()

    // Peak hold state - holds peak for 1.5 seconds before decaying
    private var peakHoldValue: Float = 0f
    private var peakHoldTime: Long = 0L
    private val peakHoldDuration: Long = 1500L  // 1.5 seconds

    // VU meter update timing limiter (prevents UI widget overlap at high speeds)
    private val VU_UPDATE_INTERVAL_MS: Long = 66L  // ~15 fps (66ms)
    private var lastVUUpdate: Long = 0L

    // Peak decay rate at 15fps: 0.995^15 ≈ 0.928 (7.2%/sec decay)
    private val peakDecayRate: Float = 0.995f

    // Jitter FIFO
    private var jitterFifo: AudioJitterFifo? = null

    // Audio output tracking for flush-on-silence
    // Tracks when we last queued non-silent audio to native player
    private var lastAudioOutputTime: Long = 0L

    var lastPacketTime: Long = 0L
        private set

    private var idleCheckJob: Job? = null

    // Statistics
    private var totalPackets: Long = 0L
    private var lostPackets: Long = 0L
    private var totalBytes: Long = 0L

    // Decode error tracking
    private var consecutiveDecodeErrors: Int = 0
    private val MAX_CONSECUTIVE_DECODE_ERRORS: Int = 10

    // Logging counters
    private var packetLogCounter: Int = 0
    private val PACKET_LOG_INTERVAL: Int = 50
    private var decodedSamplesSum: Long = 0L

    // ALC logging counter (every 50 cycles)
    private var alcLogCounter: Int = 0
    private val ALC_LOG_INTERVAL: Int = 50

    // Frame size adaptation - detect from decoded packets
    private var detectedFrameSize: Int = 320

    // Idle timeout
    private val idleThresholdMs: Long = 2000L

    // Safety timeout for RX that stays active without audio output
    private val stuckRxTimeoutMs: Long = 30000L  // 30 seconds

    // Coroutine scope
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Start the RX processor.
     */
    fun start(): Boolean {
        // Calling start() while already active is a no-op that reports success and keeps counters
        // and the FIFO.
        if (_isActive.value) return true

        // Reset frame size detection
        detectedFrameSize = 320

        // Reset error tracking
        consecutiveDecodeErrors = 0

        // Reset ALC log counter
        alcLogCounter = 0

        // Initialize decoder
        if (!opusDecoder.initialize()) {
            Log.e(TAG, "Failed to initialize Opus decoder")
            return false
        }

        // Start native audio playback
        if (!nativeEngine.startRX()) {
            Log.e(TAG, "Failed to start native RX stream")
            // The decoder is released when playback fails, so each start() attempt begins from a
            // fresh initialize().
            opusDecoder.release()
            return false
        }

        // Create jitter FIFO
        jitterFifo = AudioJitterFifo { audioData ->
            // Calculate RMS level
            var sum = 0.0
            for (s in audioData) {
                sum += (s * s).toDouble()
            }
            // An empty buffer gives 0.0/0 = NaN here. Every later comparison with NaN is false, so
            // the frame is treated as silence: no ALC gain, no meter update, and the 100 ms meter
            // reset can still fire.
            val rms = sqrt((sum / audioData.size)).toFloat()

            // Apply ALC/AGC if enabled
            if (alcEnabled) {
                // totalPackets counts incoming packets while this callback runs per FIFO frame, so
                // these log lines can repeat or be skipped.
                if (totalPackets % 50 == 0L) {
                    Log.d(TAG, "ALC PATH: totalPackets=$totalPackets")
                }
                applyALC(audioData, rms)
            } else {
                // Log bypass every 100 packets
                if (totalPackets % 100 == 0L) {
                    Log.d(TAG, "ALC BYPASS: totalPackets=$totalPackets")
                }
            }

            // Apply receive volume gain
            if (rxVolumeMultiplier != 1.0f) {
                applyVolumeGain(audioData, rxVolumeMultiplier)
            }

            // Queue to native playback
            nativeEngine.queueRXAudio(audioData)

            // Check if audio is non-silence (per-frame RMS > -60 dB)
            if (rms > 0.001f) {  // -60 dB threshold
                // rms was measured before ALC and volume, so silence detection and the meters
                // follow the received level, not the played level.
                lastAudioOutputTime = System.currentTimeMillis()
            } else {
                // After 100ms of silence, reset VU meters immediately
                val silenceDuration = System.currentTimeMillis() - lastAudioOutputTime
                // This runs only while frames keep arriving; the idle monitor handles resets when
                // they stop.
                if (silenceDuration > 100) {
                    if (_audioLevel.value > -60f || _peakLevel.value > -60f) {
                        _audioLevel.value = -60f
                        _peakLevel.value = -60f
                        peakHoldValue = 0f
                        peakHoldTime = 0L
                    }
                }
            }

            // Update metrics only when there's actual audio (not during silence)
            // This prevents the -60 dB default from overwriting peak hold values
            val db = if (rms > 0.001f) {
                (20.0 * log10(rms.toDouble())).toFloat().coerceIn(-60f, 0f)
            } else {
                -60f
            }

            // Rate limit VU meter updates to prevent UI widget overlap at high speeds
            val now = System.currentTimeMillis()
            // There is at most one meter update per 66 ms (~15 per second), so peak decay also
            // advances at most that often.
            if (now - lastVUUpdate >= VU_UPDATE_INTERVAL_MS) {
                // Only update VU from non-silence
                if (rms > 0.001f) {
                    _audioLevel.value = db
                }

                // Peak hold - update whenever we have non-silence
                if (rms > 0.001f) {
                    val holdPeak = updatePeakHold(rms)
                    _peakLevel.value = holdPeak
                }
                lastVUUpdate = now
            }

            // Update buffer level
            _bufferLevel.value = nativeEngine.getRXBufferLevel()
        }

        _isActive.value = true
        totalPackets = 0L
        lostPackets = 0L
        totalBytes = 0L
        lastPacketTime = System.currentTimeMillis()

        // Initialize audio output time to prevent false flush on first packet
        lastAudioOutputTime = System.currentTimeMillis()

        return true
    }

    /**
     * Stop the RX processor.
     */
    fun stop() {
        if (!_isActive.value) return

        _isActive.value = false

        // Stop idle monitoring
        idleCheckJob?.cancel()
        idleCheckJob = null

        // Release jitter FIFO
        jitterFifo?.release()
        jitterFifo = null

        // Stop native playback
        nativeEngine.stopRX()

        // Release decoder
        opusDecoder.release()

        // Reset levels
        _audioLevel.value = -60f
        _peakLevel.value = -60f
        peakHoldValue = 0f
        peakHoldTime = 0L
        _bufferLevel.value = 0

        // Reset AGC gain for clean restart
        agcCurrentGain = 1.0f

        // Reset Limiter state for clean restart
        limiterGainReduction = 1.0f
    }

    /**
     * Idle monitoring - resets the meters after silence and triggers a safety timeout.
     * VU meter is consumer-driven (updates on audio buffer consumption).
     */
    private fun startIdleMonitoring() {
        idleCheckJob?.cancel()
        idleCheckJob = scope.launch {
            // Exit immediately if stopped to prevent infinite loop
            if (!_isActive.value) return@launch

            delay(300)  // Initial check delay

            while (true) {
                val now = System.currentTimeMillis()
                val timeSinceLastAudio = now - lastAudioOutputTime

                // Peak hold reset - runs every 300ms, only after 500ms without audio output
                if (timeSinceLastAudio > 500) {
                    // The loop wakes every 300 ms, so this reset lands roughly 500–800 ms after
                    // the last non-silent frame.
                    if (_peakLevel.value > -60f) {
                        _peakLevel.value = -60f
                        peakHoldValue = 0f
                        peakHoldTime = 0L
                    }
                }

                // Check idle threshold - reset VU if still showing audio after extended silence
                if (timeSinceLastAudio > idleThresholdMs) {
                    if (_audioLevel.value > -60f) {
                        _audioLevel.value = -60f
                    }
                }

                // SAFETY: RX has been active for too long without audio output
                if (timeSinceLastAudio > stuckRxTimeoutMs) {
                    // After 30 s without non-silent output, RX is stopped even if packets still
                    // arrive.
                    Log.w(TAG, "SAFETY TIMEOUT: RX stuck for ${timeSinceLastAudio / 1000}s, forcing stop")
                    idleCheckJob?.cancel()
                    // cancel() only marks this coroutine. stop() does not suspend, so it still
                    // runs to completion, and clearing the field first makes its own cancel a
                    // no-op.
                    idleCheckJob = null  // Clear reference before stop() to prevent self-cancel
                    stop()
                    return@launch
                }

                if (!_isActive.value) {
                    break
                }
                delay(300)
            }
        }
    }

    /**
     * Update peak hold value with decay.
     */
    private fun updatePeakHold(newPeak: Float): Float {
        val now = System.currentTimeMillis()

        // A higher level is taken at once and held for 1.5 s. After that, each update multiplies
        // it by 0.995 but never lets it fall below the current level. Example: 0.5, then 0.4975,
        // then 0.495.
        if (newPeak > peakHoldValue) {
            // New peak - update immediately
            peakHoldValue = newPeak
            peakHoldTime = now
        } else if (now - peakHoldTime > peakHoldDuration) {
            // Decay after hold duration
            peakHoldValue *= peakDecayRate
            if (peakHoldValue < newPeak) {
                peakHoldValue = newPeak
                peakHoldTime = now
            }
        }

        // Convert to dB
        return if (peakHoldValue > 0.001f) {
            (20.0 * log10(peakHoldValue.toDouble())).toFloat().coerceIn(-60f, 0f)
        } else {
            -60f
        }
    }

    /**
     * Process incoming audio packet.
     * @param encodedData Opus encoded audio data
     * @param frequencyHz Frequency in Hz from packet metadata; not used here
     */
    fun processPacket(encodedData: ByteArray, @Suppress("UNUSED_PARAMETER") frequencyHz: Int) {
        // Packets arriving before start() or after stop() are dropped without being counted.
        if (!_isActive.value || jitterFifo == null) return

        // Update last packet time for idle monitoring
        lastPacketTime = System.currentTimeMillis()

        // PERF: Start idle monitoring only when needed (first packet)
        if (idleCheckJob == null && _isActive.value) {
            // Monitoring starts lazily on the first packet after each start(), because stop()
            // clears idleCheckJob.
            startIdleMonitoring()
        }

        totalPackets++
        totalBytes += encodedData.size

        try {
            // Decode Opus to PCM - use 960 as max supported frame size
            val maxFrameSize = 960
            val pcmData = opusDecoder.decode(encodedData, maxFrameSize)

            if (pcmData != null) {
                // Reset error counter on successful decode
                consecutiveDecodeErrors = 0

                // Track the decoded frame size
                if (pcmData.size != detectedFrameSize) {
                    // Concealment below uses this length, so a lost packet is filled with as many
                    // samples as the last good one. It is reset to 320 on each start().
                    detectedFrameSize = pcmData.size
                }

                // Track decoded samples for logging
                decodedSamplesSum += pcmData.size
                packetLogCounter++
                if (packetLogCounter >= PACKET_LOG_INTERVAL) {
                    val avgSize = decodedSamplesSum / packetLogCounter
                    val avgBytes = totalBytes / totalPackets
                    packetLogCounter = 0
                    decodedSamplesSum = 0
                }

                // Write to jitter buffer
                jitterFifo?.writeAudioData(pcmData)
            } else {
                // Decode failed - try PLC (Packet Loss Concealment)
                val frameSize = detectedFrameSize

                // Track packet loss
                lostPackets++

                // Increment error counter
                consecutiveDecodeErrors++

                // Circuit breaker: Stop RX if too many consecutive errors
                if (consecutiveDecodeErrors >= MAX_CONSECUTIVE_DECODE_ERRORS) {
                    // After ten failed decodes in a row, RX stops; the first nine each still get a
                    // concealed frame. Only a successful decode resets the count.
                    Log.e(TAG, "Too many consecutive decode errors ($consecutiveDecodeErrors) - stopping RX to prevent infinite PLC loop")
                    stop()
                    return
                }

                // Conceal the missing frame at the last detected frame size
                val plcAudio = opusDecoder.decodePLC(frameSize)

                if (plcAudio != null) {
                    // Valid PLC audio - write to FIFO
                    jitterFifo?.writeAudioData(plcAudio)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error processing packet", e)
            // Exceptions count as lost packets but leave consecutiveDecodeErrors unchanged, so
            // they never trip the ten-error stop.
            lostPackets++
        }
    }

    /**
     * Apply ALC/AGC to audio buffer.
     */
    private fun applyALC(buffer: FloatArray, rms: Float) {
        // Logging controlled by interval (every 50 cycles)
        alcLogCounter++
        val shouldLog = (alcLogCounter % ALC_LOG_INTERVAL == 0) || (alcLogCounter < 10)

        // Check noise floor - only adapt gain if signal is above noise floor
        if (rms >= agcNoiseFloor) {
            // Signal is good - reset timer and adapt gain normally
            lastSignalTime = System.currentTimeMillis()

            // Calculate desired gain to reach target RMS
            val desiredGain = (agcTargetRMS / rms).coerceIn(agcMinGain, agcMaxGain)

            // Large jump (more than 50% of current gain) starts the hold
            if (agcHoldCounter == 0 && abs(desiredGain - agcCurrentGain) > agcCurrentGain * 0.5f) {
                // The counter is set to 5 and decremented in the same call, so the gain stays
                // frozen for five callbacks. The jump test runs again once the counter is back to
                // 0.
                agcHoldCounter = agcHoldTime
                // HOLD: fade detected (gain freeze)
            }

            // Hold if counter > 0, otherwise smooth gain changes
            if (agcHoldCounter > 0) {
                agcHoldCounter--
                // FROZEN: hold counter active (gain frozen)
            } else {
                // Smooth gain changes
                val delta = desiredGain - agcCurrentGain
                val attackThreshold = agcCurrentGain * 1.5f   // 150% = sudden jump
                val releaseThreshold = agcCurrentGain * 0.5f  // 50% = sudden drop

                val coeff = when {
                    desiredGain > attackThreshold -> agcAttackCoeff * 0.5f  // Slower for fade-in
                    desiredGain > agcCurrentGain -> agcAttackCoeff
                    desiredGain < releaseThreshold -> agcReleaseCoeff * 2f
                    else -> agcReleaseCoeff
                }

                // This is a one-pole step per callback, not per sample. Example: gain 1.0, desired
                // 1.2, attack coeff ≈ 0.095 gives about 1.019. memorizedGain only follows the gain
                // here, so it is never updated during a hold.
                agcCurrentGain += delta * coeff
                // Update memorized gain for fade-out protection
                memorizedGain = agcCurrentGain
            }
        } else {
            // SIGNAL IS BAD/QUIET - Don't let AGC adapt to silence!
            // Check if we had good signal recently (< 5 seconds ago)
            val timeSinceLastSignal = System.currentTimeMillis() - lastSignalTime
            // For 5 s after the last above-floor buffer, the gain snaps back to memorizedGain.
            // After that it keeps whatever value it had, neither adapting nor resetting.
            if (timeSinceLastSignal < 5000) {
                // Lock gain at memorized value - don't chase noise!
                agcCurrentGain = memorizedGain
                // LOCKED: noise floor detected (gain memorized)
            }
        }

        // Apply gain to buffer using in-place loop (no GC pressure)
        if (rms >= 0.0001f) {  // Only apply if signal is above absolute floor (-80 dB)
            // Below 0.0001 RMS (-80 dB) no gain is applied, but the limiter below still runs on
            // every sample.
            val bufferSize = buffer.size
            for (i in 0 until bufferSize) {
                buffer[i] = buffer[i] * agcCurrentGain
            }

            if (shouldLog) {
                val rmsDb = (20.0 * log10(rms.toDouble())).toFloat()
                val gainDb = (20.0 * log10(agcCurrentGain.toDouble())).toFloat()
                Log.d(TAG, "ALC applied: RMS ${"%.1f".format(rmsDb)} dB (${"%.3f".format(rms)}) → gain ${"%.2f".format(agcCurrentGain)}x (${"%.1f".format(gainDb)} dB)")
            }
        }

        // Apply limiter to prevent clipping
        for (i in buffer.indices) {
            // Calculate limiter gain based on absolute sample value
            val absSample = abs(buffer[i])
            var limiterGain = 1.0f  // Use var to allow modification

            if (absSample > limiterThreshold) {
                // Hard limiting above threshold
                limiterGain = limiterThreshold / absSample
            } else if (absSample > limiterKnee) {
                // Soft knee - gradual compression
                val kneeRange = limiterThreshold - limiterKnee
                val overKnee = absSample - limiterKnee
                val kneeRatio = overKnee / kneeRange
                // Smooth transition using quadratic curve
                val compression = 1.0f - kneeRatio * kneeRatio * 0.5f
                // This blends unity with knee/absSample by the quadratic weight. At the knee (0.7)
                // it gives exactly 1.0. At 0.825, kneeRatio is 0.5, compression 0.875 and the gain
                // about 0.125 + 0.848*0.875 ≈ 0.867.
                limiterGain = 1.0f - compression + (limiterKnee / absSample) * compression
            }

            // Smooth limiter gain changes (simple attack/release)
            val targetGain = limiterGain
            // limiterGainReduction is a member, so smoothing carries across buffers. Attack moves
            // 80% of the way toward a lower target per sample. Release moves 0.1% per sample,
            // which is about 63% of the way back after 1000 samples.
            if (targetGain < limiterGainReduction) {
                // Attack - fast response to peaks
                limiterGainReduction = (1.0f - limiterAttackCoeff) * limiterGainReduction + targetGain * limiterAttackCoeff
            } else {
                // Release - slow response when peaks subside
                limiterGainReduction = (1.0f - limiterReleaseCoeff) * limiterGainReduction + targetGain * limiterReleaseCoeff
            }

            // Apply limiting and clamp to ±1.0 (±0 dBFS)
            buffer[i] = (buffer[i] * limiterGainReduction).coerceIn(-1f, 1f)
        }
    }

    /**
     * Apply volume gain to audio buffer with clipping protection.
     */
    private fun applyVolumeGain(buffer: FloatArray, gain: Float) {
        for (i in buffer.indices) {
            // Apply gain and clamp to ±1.0 (±0 dBFS) to prevent digital clipping
            buffer[i] = (buffer[i] * gain).coerceIn(-1f, 1f)
        }
    }

    /**
     * Set AGC target level in dBFS.
     * Range: -20 to -10 dBFS, Default: -12 dBFS
     */
    fun setAGCTarget(targetDb: Float) {
        val clamped = targetDb.coerceIn(-20f, -10f)
        // Example: -12 dB gives 10^(-0.6) ≈ 0.251. The -20..-10 clamp keeps the target between 0.1
        // and about 0.316.
        agcTargetRMS = 10.0.pow(clamped / 20.0).toFloat()

        Log.i(TAG, "ALC: Target set to ${"%.1f".format(clamped)} dB = RMS %.3f".format(agcTargetRMS))
    }

    /**
     * Enable or disable ALC (Automatic Level Control).
     * When disabled, reset gain to unity (1.0).
     *
     * @param enabled True to enable ALC, false to disable and reset gain
     */
    fun setALCEnabled(enabled: Boolean) {
        // Enabling keeps the current gain and limiter state; only disabling resets them.
        alcEnabled = enabled

        // Reset gain to unity when disabling to prevent leftover gain
        if (!enabled) {
            agcCurrentGain = 1.0f
            limiterGainReduction = 1.0f
            agcHoldCounter = 0
            memorizedGain = 1.0f
            // ALC disabled - gain reset to 1.0x (0 dB)
        }

        Log.i(TAG, "ALC: ${if (enabled) "ENABLED" else "DISABLED"} | Gain: ${"%.2f".format(agcCurrentGain)}x | Limiter: ${"%.2f".format(limiterGainReduction)}")
    }

    /**
     * Set ALC strength (preset).
     */
    fun setALCStrength(strength: AlcStrength) {
        when (strength) {
            AlcStrength.OFF -> {
                // OFF only disables ALC and keeps the previous target and gain limits. The other
                // presets change parameters but never set alcEnabled, so ALC must be enabled
                // separately.
                setALCEnabled(false)
            }

            AlcStrength.LIGHT -> {
                agcTargetRMS = 0.35f
                agcMaxGain = 4.0f
                agcMinGain = 0.5f
            }
            AlcStrength.MEDIUM -> {
                agcTargetRMS = 0.25f
                agcMaxGain = 16.0f
                agcMinGain = 0.25f
            }
            AlcStrength.HEAVY -> {
                agcTargetRMS = 0.20f
                agcMaxGain = 32.0f
                agcMinGain = 0.125f
            }
        }

        // Recalculate coefficients when strength changes
        agcAttackCoeff = 1.0f - exp(-0.1f)
        // These are the same constants as the initializers, so presets differ only in target and
        // gain range. Attack ≈ 0.095 and release ≈ 0.00995 per callback.
        agcReleaseCoeff = 1.0f - exp(-0.01f)

        val targetDb = (20.0 * log10(agcTargetRMS.toDouble())).toFloat()
        // Example: MEDIUM max gain 16 is about 24.1 dB; HEAVY 32 is about 30.1 dB.
        val maxDb = (20 * log10(agcMaxGain.toDouble())).toFloat()
        Log.i(TAG, "ALC: Strength [$strength] | Target: $targetDb dB | Max Headroom: $maxDb dB")
    }

    /**
     * Set callback for when jitter buffer flush completes.
     */
    fun setFlushCompleteCallback(callback: (() -> Unit)?) {
        jitterFifo?.setFlushCompleteCallback(callback)
    }

    /**
     * Check if processor is completely idle.
     * Returns true if:
     * - Not active, OR
     * - No packets for > idleThresholdMs (meters would be at floor)
     */
    fun checkIdleState(): Boolean {
        // This check uses lastPacketTime, while the idle monitor uses lastAudioOutputTime. Packets
        // carrying silence keep this non-idle while the monitor still resets the meters.
        if (!_isActive.value) {
            return true
        }

        val now = System.currentTimeMillis()
        val timeSinceLastPacket = now - lastPacketTime

        // Reset peak hold after 500ms without packets
        if (timeSinceLastPacket > 500) {
            if (_peakLevel.value > -60f) {
                _peakLevel.value = -60f
                peakHoldValue = 0f
                peakHoldTime = 0L
            }
        }

        // Reset VU if still showing audio after idle threshold
        if (timeSinceLastPacket > idleThresholdMs) {
            if (_audioLevel.value > -60f) {
                _audioLevel.value = -60f
            }
            return true
        }

        return false
    }

    /**
     * Get current statistics.
     */
    fun getStatistics(): RXStatistics {
        val packetLoss = if (totalPackets > 0) {
            lostPackets * 100.0 / totalPackets
        } else 0.0

        return RXStatistics(
            totalPackets = totalPackets,
            lostPackets = lostPackets,
            packetLossPercentage = packetLoss,
            totalBytes = totalBytes,
            bufferLevel = jitterFifo?.getSamplesInFifo() ?: 0,
            isActive = _isActive.value
        )
    }

    /**
     * Clean up resources.
     */
    fun release() {
        stop()
        // After scope.cancel(), any later launch in this scope is cancelled at once, so idle
        // monitoring does not run if start() is called again.
        scope.cancel()
    }

    /**
     * Set receive volume in decibels (dB).
     * Range: -14.0 to +14.0 dB
     *
     * @param db Volume adjustment in dB (can be negative to reduce, positive to boost)
     */
    fun setRxVolume(db: Float) {
        // Constrain to ±14 dB range (allows 5x boost/attenuation)
        val clampedDb = db.coerceIn(-14.0f, 14.0f)

        // Convert dB to linear multiplier: multiplier = 10^(dB/20)
        rxVolumeMultiplier = 10.0.pow(clampedDb / 20.0).toFloat()

        // +14 dB gives about 5.01x and -14 dB about 0.2x; ±6 dB is roughly 2x and 0.5x.
        Log.i(TAG, "RX Volume: ${"%.1f".format(clampedDb)} dB → ${"%.2f".format(rxVolumeMultiplier)}x multiplier")
    }

    /**
     * Set muted state for RX audio.
     * When muted, no audio is played but packets continue to be processed.
     *
     * @param isMuted True to mute RX audio, false to unmute
     */
    fun setMuted(isMuted: Boolean) {
        // Muting is left to the native engine; decoding, ALC and meters keep running.
        nativeEngine.setRXMuted(isMuted)
    }
}
