/*
 * Requests and releases Android audio focus in two modes, receive mixing and transmit exclusive,
 * and publishes focus, ducking and phone-call state as StateFlows. System focus events and phone
 * call states both go to one optional callback. Phone call monitoring starts at construction and
 * stays active until stopPhoneCallMonitoring is called. The class also sets the global
 * AudioManager mode, reports the preferred output device, and derives a transmit gain from that
 * device.
 */
package com.renmedor.android.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AudioFocusManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Nullable because a device may have no telephony service, and in that case phone call
     * monitoring is skipped.
     */
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Set only on API 26+, and kept so that releaseAudioFocus can abandon the same request object.
     */
    private var focusRequest: AudioFocusRequest? = null

    private val _hasFocus = MutableStateFlow(false)
    val hasFocus: StateFlow<Boolean> = _hasFocus.asStateFlow()

    private val _isDucking = MutableStateFlow(false)
    val isDucking: StateFlow<Boolean> = _isDucking.asStateFlow()

    private val _isPhoneCallActive = MutableStateFlow(false)
    val isPhoneCallActive: StateFlow<Boolean> = _isPhoneCallActive.asStateFlow()

    /**
     * The mode of the last request. requestAudioFocus compares it to decide whether the held focus
     * can be reused.
     */
    private var currentFocusMode: AudioFocusMode = AudioFocusMode.RX_MIXING

    /**
     * Only one callback is kept, so each call to setFocusChangeCallback replaces the previous one.
     */
    private var focusChangeCallback: ((FocusChangeType) -> Unit)? = null

    /**
     * Held as Any and cast back to TelephonyCallback only inside the API 31 branch of
     * stopPhoneCallMonitoring.
     */
    private var telephonyCallback: Any? = null
    private var phoneStateListener: PhoneStateListener? = null

    /**
     * Initializers run in declaration order, so audioFocusListener below is still null here.
     * Anything called from this block must not touch it.
     */
    init {
        startPhoneCallMonitoring()
    }

    /**
     * A plain loss clears both hasFocus and isDucking. A duckable loss sets only isDucking, so
     * hasFocus stays true while ducked. Other codes are ignored.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                _hasFocus.value = true
                _isDucking.value = false
                focusChangeCallback?.invoke(FocusChangeType.GAINED)
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                _hasFocus.value = false
                _isDucking.value = false
                focusChangeCallback?.invoke(FocusChangeType.LOST)
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                _hasFocus.value = false
                _isDucking.value = false
                focusChangeCallback?.invoke(FocusChangeType.LOST_TRANSIENT)
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                _isDucking.value = true
                focusChangeCallback?.invoke(FocusChangeType.DUCK)
            }

            else -> {}
        }
    }

    fun setFocusChangeCallback(callback: (FocusChangeType) -> Unit) {
        focusChangeCallback = callback
    }

    /**
     * Example: while holding RX_MIXING, a TX_EXCLUSIVE request releases focus first, so the next
     * check fails and a new request is made. Asking again for the mode already held returns true
     * without calling the system. When the request is denied, the method returns false and leaves
     * hasFocus unchanged.
     */
    fun requestAudioFocus(mode: AudioFocusMode = AudioFocusMode.RX_MIXING): Boolean {
        if (_hasFocus.value && currentFocusMode != mode) {
            releaseAudioFocus()
        }

        if (_hasFocus.value && currentFocusMode == mode) {
            return true
        }

        // This is set before the request, so it records the requested mode even when the request
        // is denied.
        currentFocusMode = mode

        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocusApi26(mode)
        } else {
            @Suppress("DEPRECATION")
            requestAudioFocusLegacy(mode)
        }

        // Delayed gain is turned off for API 26+ requests, so only GRANTED counts as success.
        val granted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        if (granted) {
            _hasFocus.value = true
        }
        return granted
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun requestAudioFocusApi26(mode: AudioFocusMode): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return AudioManager.AUDIOFOCUS_REQUEST_FAILED

        // Receive mode is tagged as media and music, and transmit mode as voice communication and
        // speech.
        val usage = when (mode) {
            AudioFocusMode.RX_MIXING -> AudioAttributes.USAGE_MEDIA
            AudioFocusMode.TX_EXCLUSIVE -> AudioAttributes.USAGE_VOICE_COMMUNICATION
        }

        val contentType = when (mode) {
            AudioFocusMode.RX_MIXING -> AudioAttributes.CONTENT_TYPE_MUSIC
            AudioFocusMode.TX_EXCLUSIVE -> AudioAttributes.CONTENT_TYPE_SPEECH
        }

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(usage)
            .setContentType(contentType)
            .build()

        // Both modes ask for transient focus. Receive mode lets other apps duck, and transmit mode
        // asks others to stay silent.
        val focusGain = when (mode) {
            AudioFocusMode.RX_MIXING -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            AudioFocusMode.TX_EXCLUSIVE -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
        }

        // For transmit mode, willPauseWhenDucked makes the system deliver the duck event to the
        // listener, which sets isDucking, instead of lowering the volume itself.
        focusRequest = AudioFocusRequest.Builder(focusGain)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(false)
            .setWillPauseWhenDucked(mode == AudioFocusMode.TX_EXCLUSIVE)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .build()

        // The request object is stored before the call, so releaseAudioFocus can abandon it even
        // if it was denied.
        return audioManager.requestAudioFocus(focusRequest!!)
    }

    @Suppress("DEPRECATION")
    private fun requestAudioFocusLegacy(mode: AudioFocusMode): Int {
        val focusGain = when (mode) {
            AudioFocusMode.RX_MIXING -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            AudioFocusMode.TX_EXCLUSIVE -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
        }

        // Below API 26 both modes use the voice-call stream. Only the gain type differs.
        return audioManager.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_VOICE_CALL,
            focusGain
        )
    }

    fun releaseAudioFocus() {
        // Does nothing unless focus is held or a request is still outstanding, so repeated calls
        // have no effect.
        if (!_hasFocus.value && focusRequest == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        }

        // Below API 26 the early return above never applies, so abandonAudioFocus runs on every
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
            // Clearing the request here makes the next release return early when focus is not
            // held.
            focusRequest = null
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(audioFocusListener)
        }

        _hasFocus.value = false
        _isDucking.value = false
    }

    /**
     * Changes the device-wide audio mode, which stays in effect for other apps until it is set
     * back to MODE_NORMAL.
     */
    fun setVoiceCommunicationMode(enabled: Boolean) {
        audioManager.mode = if (enabled) {
            AudioManager.MODE_IN_COMMUNICATION
        } else {
            AudioManager.MODE_NORMAL
        }
    }

    /**
     * Picks Bluetooth first, then a wired headset, then the speaker. It checks which devices are
     * present, not where audio is currently routed. Below API 23 it always reports SPEAKER.
     */
    fun getAudioOutputDevice(): AudioOutputDevice {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return AudioOutputDevice.SPEAKER

        val devices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.availableCommunicationDevices
        } else {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }

        // BLE speaker and headset types are checked only on API 31+, where those constants exist.
        if (devices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                (it.type == AudioDeviceInfo.TYPE_BLE_SPEAKER ||
                                        it.type == AudioDeviceInfo.TYPE_BLE_HEADSET)) }) {
            return AudioOutputDevice.BLUETOOTH
        }

        if (devices.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES }) {
            return AudioOutputDevice.WIRED_HEADSET
        }

        return AudioOutputDevice.SPEAKER
    }

    /**
     * Example: with a wired headset attached and no Bluetooth device, the result is 4.0f. When no
     * headset is found, the speaker value 6.0f is returned.
     */
    fun getRecommendedTXGain(): Float {
        return when (getAudioOutputDevice()) {
            AudioOutputDevice.BLUETOOTH -> 3.0f
            AudioOutputDevice.WIRED_HEADSET -> 4.0f
            AudioOutputDevice.SPEAKER -> 6.0f
        }
    }

    private fun isWiredHeadsetOn(audioManager: AudioManager): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.isWiredHeadsetOn
        }
    }

    /**
     * Without a TelephonyManager nothing is registered, so isPhoneCallActive stays false.
     */
    private fun startPhoneCallMonitoring() {
        if (telephonyManager == null) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startPhoneCallMonitoringApi31()
        } else {
            startPhoneCallMonitoringLegacy()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun startPhoneCallMonitoringApi31() {
        // Any exception during registration is swallowed, which leaves monitoring off and
        // isPhoneCallActive false.
        try {
            val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) {
                    handlePhoneCallStateChange(state)
                }
            }

            telephonyCallback = callback
            telephonyManager?.registerTelephonyCallback(
                context.mainExecutor,
                callback
            )
        } catch (e: Exception) {
        }
    }

    @Suppress("DEPRECATION")
    private fun startPhoneCallMonitoringLegacy() {
        try {
            val listener = object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                    handlePhoneCallStateChange(state)
                }
            }
            phoneStateListener = listener

            telephonyManager?.listen(
                listener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Each RINGING event fires LOST. OFFHOOK fires LOST only when no call is already marked
     * active, so answering a ringing call does not fire it twice, but an outgoing call fires it
     * once. IDLE clears the flag without firing any callback, so callers are not told when a call
     * ends.
     */
    private fun handlePhoneCallStateChange(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                if (_isPhoneCallActive.value) {
                    _isPhoneCallActive.value = false
                }
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                _isPhoneCallActive.value = true
                focusChangeCallback?.invoke(FocusChangeType.LOST)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                if (!_isPhoneCallActive.value) {
                    _isPhoneCallActive.value = true
                    focusChangeCallback?.invoke(FocusChangeType.LOST)
                }
            }
        }
    }

    /**
     * Unregisters whichever listener type was registered for this API level. No public method
     * restarts monitoring afterwards.
     */
    fun stopPhoneCallMonitoring() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (telephonyCallback as? TelephonyCallback)?.let {
                telephonyManager?.unregisterTelephonyCallback(it)
            }
            telephonyCallback = null
        } else {
            phoneStateListener?.let {
                @Suppress("DEPRECATION")
                telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE)
            }
            phoneStateListener = null
        }
    }

    fun isPhoneCallCausingFocusLoss(): Boolean {
        return _isPhoneCallActive.value
    }

    /**
     * Receive mode maps to MODE_NORMAL and transmit mode to MODE_IN_COMMUNICATION, through the
     * same table as setAudioModeForState.
     */
    fun setAudioModeForFocus(mode: AudioFocusMode) {
        val state = when (mode) {
            AudioFocusMode.RX_MIXING -> AudioState.RX_ONLY
            AudioFocusMode.TX_EXCLUSIVE -> AudioState.TX_ACTIVE
        }
        setAudioModeForState(state)
    }

    /**
     * IDLE and RX_ONLY both map to MODE_NORMAL, so the only communication mode is used for
     * TX_ACTIVE.
     */
    fun setAudioModeForState(state: AudioState) {
        val mode = when (state) {
            AudioState.IDLE -> AudioManager.MODE_NORMAL
            AudioState.RX_ONLY -> AudioManager.MODE_NORMAL
            AudioState.TX_ACTIVE -> AudioManager.MODE_IN_COMMUNICATION
        }

        audioManager.mode = mode
    }

    companion object {
        private const val TAG = "AudioFocusManager"
    }
}
