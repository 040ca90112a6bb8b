package com.renmedor.android.audio

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.core.AppLogger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Monitors audio device connections and provides current audio routing state
 * Handles API level differences (API 23-30 vs API 31+)
 */
@Singleton
class AudioDeviceMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val nativeEngine: NativeAudioEngine
) {

    companion object {
        private const val TAG = "AudioDeviceMonitor"

        // Raw AudioDeviceInfo type values for newer device kinds
        private const val TYPE_HEARING_AID = 23 // API 28+
        private const val TYPE_BLE_HEADSET = 26 // API 31+
        private const val TYPE_BLE_SPEAKER = 27 // API 31+
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * This is SPEAKER before any detection. If startup also detects SPEAKER, requestDevice is not
     * called for it.
     */
    private val _currentDevice = MutableStateFlow(AudioDeviceType.SPEAKER) // Default to speaker
    val currentDevice: StateFlow<AudioDeviceType> = _currentDevice.asStateFlow()

    private var isMonitoring = false
    /**
     * This is set in startMonitoring and cleared in stopMonitoring, so no listener is notified
     * outside monitoring.
     */
    private var deviceChangeCallback: ((AudioDeviceType) -> Unit)? = null

    // Currently active device (null when Android Auto handles routing)
    private var activeDeviceInfo: AudioDeviceInfo? = null

    // Manual override tracking - when user explicitly selects a device, don't auto-switch
    private var userManualSelection: AudioDeviceType? = null

    // Android Auto connection state, set externally
    @Volatile
    private var androidAutoConnected: Boolean = false

    // AudioDeviceCallback for automatic plug/unplug detection (API 23+)
    private val deviceCallback: AudioDeviceCallback? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Android also delivers already-connected devices here right after registration, so the
        // detection in startMonitoring may be followed by this path.
        object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
                AppLogger.d("$TAG: Audio devices added: ${addedDevices.size}")
                addedDevices.forEach { device ->
                    AppLogger.i("$TAG: Added device: type=${device.type}, isSink=${device.isSink}")
                }

                // If user has a manual selection, check if their device just became available
                val userSelection = userManualSelection
                // With a manual selection, an addition can only restore that selection. A newly
                // added device of another type is never promoted.
                if (userSelection != null) {
                    val userDeviceAvailable = addedDevices.any { device ->
                        when (userSelection) {
                            AudioDeviceType.BLUETOOTH -> isBluetoothDevice(device)
                            AudioDeviceType.WIRED_HEADSET -> isWiredHeadset(device)
                            AudioDeviceType.SPEAKER -> device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                            else -> false
                        }
                    }

                    // Restoring happens only when the added batch holds a device of the selected
                    // type and that type is not already current.
                    if (userDeviceAvailable && _currentDevice.value != userSelection) {
                        AppLogger.d("$TAG: User's selected device ($userSelection) is now available - restoring")
                        requestDevice(userSelection)
                    } else {
                        AppLogger.i(
                            "$TAG: User has manual selection ($userSelection) - NOT auto-switching"
                        )
                    }
                } else {
                    // No manual selection - auto-detect best device
                    updateCurrentDevice()
                }
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
                AppLogger.d("$TAG: Audio devices removed: ${removedDevices.size}")
                var currentDeviceRemoved = false
                removedDevices.forEach { device ->
                    AppLogger.i("$TAG: Removed device: type=${device.type}")

                    // Check if the removed device is the active one
                    val isCurrentDevice = when (_currentDevice.value) {
                        // Matching is by type, not by identity. If two Bluetooth outputs are
                        // connected and either one is removed, the current device still counts as
                        // removed.
                        AudioDeviceType.BLUETOOTH -> isBluetoothDevice(device)
                        AudioDeviceType.WIRED_HEADSET -> isWiredHeadset(device)
                        AudioDeviceType.SPEAKER -> device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                        else -> false
                    }

                    if (isCurrentDevice) {
                        AppLogger.w(
                            "$TAG: Current device type removed (${_currentDevice.value}) - will switch to fallback"
                        )
                        currentDeviceRemoved = true
                    }
                }

                // Fallback happens only when a removed device matches the current type, even when
                // the user has a manual selection. Removing an unrelated output leaves routing
                // untouched.
                if (currentDeviceRemoved) {
                    // Clear communication device on API 31+
                    clearCommunicationDevice()

                    // Clear Bluetooth capabilities cache if Bluetooth removed
                    if (_currentDevice.value == AudioDeviceType.BLUETOOTH) {
                        // This is reached only while the current type is Bluetooth. Dropping the
                        // cache makes later lookups rediscover devices instead of reusing
                        // AudioDeviceInfo objects captured before the removal.
                        btCapabilities = null
                    }

                    // Update current device with fallback logic
                    updateCurrentDevice()
                }
            }
        }
    } else {
        null
    }

    /**
     * This is declared after deviceCallback but is only touched when a callback runs, which is
     * after construction.
     */
    private var btCapabilities: BluetoothCapabilities? = null

    /**
     * Check if device type is a wired headset
     * Includes: wired headset, wired headphones and USB headset
     */
    private fun isWiredHeadset(device: AudioDeviceInfo): Boolean {
        return device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
               device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
               device.type == AudioDeviceInfo.TYPE_USB_HEADSET
    }

    /**
     * Check if device type is Bluetooth (A2DP, SCO, or BLE headset/speaker on API 31+)
     */
    private fun isBluetoothDevice(device: AudioDeviceInfo): Boolean {
        // TYPE_BLE_HEADSET is counted here on API 31+, matching what discoverBluetoothCapabilities
        // looks for.
        return device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
               device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
               (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                   (device.type == TYPE_BLE_SPEAKER || device.type == TYPE_BLE_HEADSET))
    }

    /**
     * Check if a specific device type is currently available
     */
    private fun isDeviceAvailable(deviceType: AudioDeviceType): Boolean {
        // Below API 23, only SPEAKER is reported as available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return deviceType == AudioDeviceType.SPEAKER
        }

        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        return when (deviceType) {
            AudioDeviceType.BLUETOOTH -> devices.any { isBluetoothDevice(it) }
            AudioDeviceType.WIRED_HEADSET -> devices.any { isWiredHeadset(it) }
            AudioDeviceType.SPEAKER -> devices.any { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            // Android Auto availability comes only from the flag set through
            // setAndroidAutoConnected, never from enumerated devices.
            AudioDeviceType.ANDROID_AUTO -> androidAutoConnected
            else -> false
        }
    }

    /**
     * Check if Android Auto is currently connected
     */
    fun isAndroidAutoConnected(): Boolean = androidAutoConnected

    /**
     * Set Android Auto connection state and re-detect the device if it changed
     */
    fun setAndroidAutoConnected(androidAutoConnected: Boolean) {
        val wasConnected = this.androidAutoConnected
        this.androidAutoConnected = androidAutoConnected
        AppLogger.d("$TAG: Android Auto connected: $androidAutoConnected")
        // Re-detection runs only on an actual change. Repeating the same value only logs.
        if (wasConnected != androidAutoConnected) {
            updateCurrentDevice()
        }
    }

    /**
     * Update current device state based on available hardware
     * Called after fallback when current device is removed
     */
    private fun updateCurrentDevice() {
        val preferredDevice = detectPreferredDevice()

        // Nothing happens when detection matches the current type, so requestDevice is not re-run
        // and native routing is not reapplied.
        if (preferredDevice != _currentDevice.value) {
            AppLogger.d("$TAG: Device auto-switch: ${_currentDevice.value} → $preferredDevice")
            // requestDevice records its argument as userManualSelection, so the earlier value is
            // put back afterwards and an automatic switch leaves any manual choice as it was.
            val previousSelection = userManualSelection
            val success = requestDevice(preferredDevice)
            userManualSelection = previousSelection
            if (!success) {
                AppLogger.w("$TAG: Auto-switch failed for $preferredDevice, keeping ${_currentDevice.value}")
            } else {
                AppLogger.d("$TAG: Auto-switch successful: $preferredDevice")
            }
        }
    }

    /**
     * Activate Bluetooth SCO for the TX microphone
     * Not needed when LE Audio is available (bidirectional)
     */
    fun activateScoForTx() {
        if (_currentDevice.value != AudioDeviceType.BLUETOOTH) {
            return  // Not using Bluetooth
        }

        // A cached value is reused as is. A null cache triggers discovery, which also refills it.
        val caps = btCapabilities ?: discoverBluetoothCapabilities()

        // If LE Audio is available, it's bidirectional (no SCO needed)
        if (caps.hasLeAudio && caps.leAudioDevice != null) {
            AppLogger.d("$TAG: LE Audio available - no SCO activation needed (bidirectional)")
            return
        }

        AppLogger.d("$TAG: Activating SCO for TX microphone...")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31+: Set communication device to SCO for mic access
            val scoDevice = caps.scoOutputDevice
            if (scoDevice != null) {
                // A failure is only logged, and the current device stays BLUETOOTH.
                val success = audioManager.setCommunicationDevice(scoDevice)
                if (success) {
                    AppLogger.d("$TAG: SCO activated for TX (API 31+)")
                } else {
                    AppLogger.e("$TAG: Failed to activate SCO for TX")
                }
            } else {
                AppLogger.w("$TAG: No SCO output device available")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23-30: Start Bluetooth SCO (deprecated API)
            if (!audioManager.isBluetoothScoOn) {
                AppLogger.d("$TAG: Starting Bluetooth SCO for TX (legacy API)")
                @Suppress("DEPRECATION")
                audioManager.startBluetoothSco()
                @Suppress("DEPRECATION")
                audioManager.isBluetoothScoOn = true
                AppLogger.d("$TAG: SCO activated for TX (legacy API)")
            }
        }
    }

    /**
     * Discover Bluetooth device capabilities:
     * LE Audio (API 31+), A2DP, SCO input/output and Hearing Aid (API 28+)
     * The result is cached for later routing decisions
     */
    fun discoverBluetoothCapabilities(): BluetoothCapabilities {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23: No device enumeration
            return BluetoothCapabilities()
        }

        val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)

        // Discover LE Audio (BLE headset/speaker outputs, else BLE headset input)
        val leAudio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // BLE outputs win; a BLE headset input is used only when no BLE output exists, so
            // leAudioDevice may be an input device.
            outputDevices.firstOrNull { it.type == TYPE_BLE_HEADSET || it.type == TYPE_BLE_SPEAKER }
                ?: inputDevices.firstOrNull { it.type == TYPE_BLE_HEADSET }
        } else {
            null
        }

        // Discover A2DP (code 8) - OUTPUT-ONLY
        val a2dp = outputDevices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }

        // Discover SCO (code 7) - bidirectional
        val scoInput = inputDevices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
        val scoOutput = outputDevices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }

        // Check for Hearing Aid support (API 28+)
        val hasHearingAid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outputDevices.any { it.type == TYPE_HEARING_AID }
        } else {
            false
        }

        val capabilities = BluetoothCapabilities(
            hasLeAudio = leAudio != null,
            hasA2dp = a2dp != null,
            hasSco = scoInput != null || scoOutput != null,
            hasHearingAid = hasHearingAid,
            leAudioDevice = leAudio,
            a2dpDevice = a2dp,
            scoInputDevice = scoInput,
            scoOutputDevice = scoOutput
        )

        AppLogger.d("$TAG: Bluetooth Capabilities Discovered:")
        AppLogger.d("$TAG: LE Audio (LC3): ${if (capabilities.hasLeAudio) leAudio?.productName else ""}")
        AppLogger.d("$TAG: A2DP (stereo): ${if (capabilities.hasA2dp) a2dp?.productName else ""}")
        AppLogger.d("$TAG: SCO/HFP (voice): ")
        AppLogger.d("$TAG: Hearing Aid: ")
        AppLogger.d("$TAG: Best RX: ${capabilities.bestPlaybackDevice()?.productName ?: "none"} (type=${capabilities.bestPlaybackDevice()?.type})")
        AppLogger.d("$TAG: Best TX: ${capabilities.bestCaptureDevice()?.productName ?: "none"} (type=${capabilities.bestCaptureDevice()?.type})")

        // Every call overwrites the cache, including calls made from outside requestDevice.
        btCapabilities = capabilities
        return capabilities
    }

    /**
     * Detect the best available audio device (but don't auto-switch)
     * Order: Android Auto (when connected) > Bluetooth > Wired Headset > Speaker
     */
    private fun detectPreferredDevice(): AudioDeviceType {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return AudioDeviceType.SPEAKER
        }

        // API 31+ enumerates communication devices, while older levels list all outputs. The same
        // hardware can therefore classify differently across API levels.
        val devices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.availableCommunicationDevices
        } else {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }

        // Check for Android Auto (headunit) connection
        if (androidAutoConnected) {
            AppLogger.i("$TAG: Android Auto connected - classifying as ANDROID_AUTO")
            return AudioDeviceType.ANDROID_AUTO
        }

        // Check for Bluetooth
        val hasBluetooth = devices.any { isBluetoothDevice(it) }
        if (hasBluetooth) return AudioDeviceType.BLUETOOTH

        // Check for wired headset
        val hasWired = devices.any { isWiredHeadset(it) }
        if (hasWired) return AudioDeviceType.WIRED_HEADSET

        return AudioDeviceType.SPEAKER
    }

    /**
     * Request switch to specific audio device
     * Saves the selection so we don't auto-switch away from it
     * Returns true if successful, false otherwise
     */
    fun requestDevice(device: AudioDeviceType): Boolean {
        AppLogger.d("$TAG: MANUAL SELECTION: Requesting audio device: $device")

        // Save user's manual selection - this prevents auto-switching
        userManualSelection = device
        AppLogger.i("$TAG: Saved user manual selection: $device")
        // Below API 23, every requested type ends as SPEAKER with speakerphone on. The callback
        // fires even when SPEAKER was already current.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23: Limited device control, use legacy routing
            AppLogger.w("$TAG: API <23: Limited device control, using legacy speaker mode")
            audioManager.isSpeakerphoneOn = true
            _currentDevice.value = AudioDeviceType.SPEAKER
            deviceChangeCallback?.invoke(AudioDeviceType.SPEAKER)
            return true
        }

        val devices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.availableCommunicationDevices
        } else {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }

        // Find target device
        val targetDevice = devices.firstOrNull { info ->
            when (device) {
                AudioDeviceType.BLUETOOTH -> isBluetoothDevice(info)
                AudioDeviceType.WIRED_HEADSET -> isWiredHeadset(info)
                AudioDeviceType.SPEAKER -> info.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                // Matching still requires a built-in speaker in the list. Without one, selecting
                // ANDROID_AUTO returns false.
                AudioDeviceType.ANDROID_AUTO -> {
                    // Android Auto doesn't map to a specific AudioDeviceInfo
                    // Matched against the built-in speaker
                    info.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                }
                else -> false
            }
        }

        if (targetDevice == null) {
            AppLogger.w("$TAG: Device not available: $device")
            return false
        }

        // Activate selected device
        when (device) {
            AudioDeviceType.BLUETOOTH -> {
                // Discover Bluetooth capabilities
                btCapabilities = null // Clear old capabilities
                val caps = discoverBluetoothCapabilities()

                // This branch changes neither speakerphone nor the communication device. Bluetooth
                // routing reaches the native layer only through the RX/TX lookups below.
                activeDeviceInfo = targetDevice

                // Get optimal devices for RX and TX separately
                val rxDevice = caps.bestPlaybackDevice()   // A2DP/LE Audio for RX
                val txDevice = caps.bestCaptureDevice()    // LE Audio/SCO for TX

                AppLogger.d("$TAG: Bluetooth selected - Best RX: ${rxDevice?.productName}, Best TX: ${txDevice?.productName}")
            }

            AudioDeviceType.WIRED_HEADSET -> {
                // releaseScoForA2dp decides by _currentDevice, which still holds the previous type
                // at this point. SCO is therefore released only when switching away from
                // Bluetooth, so this call must stay before the state update further down.
                releaseScoForA2dp()  // Release SCO if active
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    audioManager.clearCommunicationDevice()
                }
                audioManager.isSpeakerphoneOn = false
                activeDeviceInfo = targetDevice
                AppLogger.d("$TAG: Wired headset routing enabled")
            }

            AudioDeviceType.SPEAKER -> {
                releaseScoForA2dp()  // Release SCO if active
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    audioManager.clearCommunicationDevice()
                }
                audioManager.isSpeakerphoneOn = true
                activeDeviceInfo = targetDevice
                AppLogger.d("$TAG: Speaker activated")
            }

            AudioDeviceType.ANDROID_AUTO -> {
                // Android Auto: Clear communication device to allow AA to control audio
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    audioManager.clearCommunicationDevice()
                }
                // Don't set isSpeakerphoneOn - let Android Auto handle audio
                activeDeviceInfo = null // No specific device, AA handles everything
                AppLogger.d("$TAG: Android Auto mode - car mic/speakers handled by AA (USB or wireless)")
            }

            else -> {
                AppLogger.w("$TAG: Unknown device type: $device")
                return false
            }
        }

        // Update state
        val oldDevice = _currentDevice.value
        // This must be assigned before getRXDeviceInfo and getTXDeviceInfo run below, because both
        // branch on _currentDevice to choose between Bluetooth capabilities and activeDeviceInfo.
        _currentDevice.value = device

        AppLogger.d("$TAG: Audio device changed: $oldDevice → $device (MANUAL)")

        // Apply device routing to native layer (separate RX and TX)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RX: Route to playback device
            val rxDevice = getRXDeviceInfo()
            if (rxDevice != null) {
                // A false result is only logged. The state is already committed and requestDevice
                // still returns true.
                val rxSuccess = nativeEngine.setRXAudioDevice(rxDevice)
                val deviceTypeStr = when {
                    rxDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "A2DP"
                    else -> "type=${rxDevice.type}"
                }
                AppLogger.d("$TAG: setPreferredDevice() RX routing ($deviceTypeStr): ${if (rxSuccess) "SUCCESS" else "FAILED (not playing)"}")
            }

            // TX: Route to capture device
            val txDevice = getTXDeviceInfo()
            if (txDevice != null) {
                val txSuccess = nativeEngine.setTXAudioDevice(txDevice)
                val deviceTypeStr = when {
                    txDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "SCO"
                    else -> "type=${txDevice.type}"
                }
                if (txSuccess) {
                    AppLogger.d("$TAG: setPreferredDevice() TX routing ($deviceTypeStr): SUCCESS")
                } else {
                    AppLogger.i("$TAG: setPreferredDevice() TX routing ($deviceTypeStr): (not transmitting - will apply on next PTT)")
                }
            }
        }

        // Listeners hear only of type changes. Re-selecting the same type re-routes the native
        // layer without notifying them.
        if (oldDevice != device) {
            deviceChangeCallback?.invoke(device)
        }

        return true
    }

    /**
     * Get currently active device info (for native layer)
     */
    fun getActiveDeviceInfo(): AudioDeviceInfo? = activeDeviceInfo

    /**
     * Get optimal RX (playback) device info
     *
     * Returns:
     * - Best Bluetooth playback device if Bluetooth is active
     * - Active device info if not Bluetooth or no Bluetooth playback device is found
     * - null below API 23
     */
    fun getRXDeviceInfo(): AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null  // Below API 23: No device enumeration
        }

        // If not using Bluetooth, return active device (wired headset, built-in)
        if (_currentDevice.value != AudioDeviceType.BLUETOOTH) {
            return activeDeviceInfo
        }

        // Get Bluetooth capabilities and select best playback device
        val caps = btCapabilities ?: discoverBluetoothCapabilities()
        val rxDevice = caps.bestPlaybackDevice()

        if (rxDevice != null) {
            val deviceName = rxDevice.productName
            val deviceTypeName = when {
                rxDevice.type == TYPE_BLE_HEADSET -> "LE Audio"
                rxDevice.type == TYPE_BLE_SPEAKER -> "LE Audio"
                rxDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "A2DP"
                rxDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "SCO"
                else -> "type=${rxDevice.type}"
            }
            AppLogger.d("$TAG: getRXDeviceInfo: Using $deviceTypeName: $deviceName")
            return rxDevice
        }

        // Fallback to active device if no playback device found
        AppLogger.w("$TAG: getRXDeviceInfo: No Bluetooth playback device available")
        return activeDeviceInfo
    }

    /**
     * Get optimal TX (capture) device info for microphone routing
     *
     * Returns:
     * - Best Bluetooth capture device if Bluetooth is active
     * - Active device info if not Bluetooth or no Bluetooth capture device is found
     * - null below API 23
     */
    fun getTXDeviceInfo(): AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null  // Below API 23: No device enumeration
        }

        // If not using Bluetooth, return active device
        if (_currentDevice.value != AudioDeviceType.BLUETOOTH) {
            return activeDeviceInfo
        }

        // Get Bluetooth capabilities and select best capture device
        val caps = btCapabilities ?: discoverBluetoothCapabilities()
        val txDevice = caps.bestCaptureDevice()

        if (txDevice != null) {
            val deviceName = txDevice.productName
            val deviceTypeName = when {
                txDevice.type == TYPE_BLE_HEADSET -> "LE Audio"
                txDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "SCO"
                else -> "type=${txDevice.type}"
            }
            AppLogger.d("$TAG: getTXDeviceInfo: Using $deviceTypeName: $deviceName")
            return txDevice
        }

        // Fallback to active device if no capture device found
        AppLogger.w("$TAG: getTXDeviceInfo: No Bluetooth capture device available")
        return activeDeviceInfo
    }

    /**
     * Get list of currently available audio devices (not user selections)
     */
    fun getAvailableDevices(): List<AudioDeviceType> {
        val available = mutableListOf<AudioDeviceType>()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            available.add(AudioDeviceType.SPEAKER)
            return available
        }

        val devices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.availableCommunicationDevices
        } else {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }

        devices.forEach { device ->
            when {
                // Only the first matching branch applies per device. The list keeps one entry per
                // type, ordered by first appearance in the enumeration.
                isBluetoothDevice(device) && !available.contains(AudioDeviceType.BLUETOOTH) ->
                    available.add(AudioDeviceType.BLUETOOTH)
                isWiredHeadset(device) && !available.contains(AudioDeviceType.WIRED_HEADSET) ->
                    available.add(AudioDeviceType.WIRED_HEADSET)
                device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER && !available.contains(AudioDeviceType.SPEAKER) ->
                    available.add(AudioDeviceType.SPEAKER)
            }
        }

        // Add Android Auto if connected
        if (androidAutoConnected && !available.contains(AudioDeviceType.ANDROID_AUTO)) {
            // Android Auto is inserted at index 0 regardless of enumeration order. For example,
            // [BLUETOOTH, SPEAKER] becomes [ANDROID_AUTO, BLUETOOTH, SPEAKER].
            available.add(0, AudioDeviceType.ANDROID_AUTO)  // Add at top of list
        }

        // Always include the speaker option
        if (!available.contains(AudioDeviceType.SPEAKER)) {
            // SPEAKER is offered even when no built-in speaker was enumerated.
            // requestDevice(SPEAKER) then returns false.
            available.add(AudioDeviceType.SPEAKER)
        }

        return available
    }

    /**
     * Release audio device resources
     */
    fun release() {
        AppLogger.d("$TAG: Releasing audio device resources...")

        // Clear communication device on API 31+
        clearCommunicationDevice()

        // Stop Bluetooth SCO on legacy API if active
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            if (audioManager.isBluetoothScoOn) {
                AppLogger.d("$TAG: Stopping Bluetooth SCO on release (legacy API cleanup)")
                @Suppress("DEPRECATION")
                audioManager.stopBluetoothSco()
            }
        }

        // Stop monitoring
        stopMonitoring()
    }

    /**
     * Clear communication device (API 31+)
     * Used to return to normal audio routing
     */
    private fun clearCommunicationDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Exceptions are logged and swallowed. activeDeviceInfo is cleared only when the clear
            // call succeeds.
            try {
                audioManager.clearCommunicationDevice()
                activeDeviceInfo = null
                AppLogger.i("$TAG: Cleared communication device")
            } catch (e: Exception) {
                AppLogger.e(e, "$TAG: Error clearing communication device")
            }
        }
    }

    /**
     * Release SCO so that A2DP playback can be used
     * Not needed when LE Audio is active
     */
    fun releaseScoForA2dp() {
        if (_currentDevice.value != AudioDeviceType.BLUETOOTH) {
            return  // Not using Bluetooth, no SCO to release
        }

        // LE Audio is bidirectional, no SCO to release
        val caps = btCapabilities
        // This reads only the cache and never discovers. With no cached capabilities, SCO release
        // proceeds as if LE Audio were absent.
        if (caps?.hasLeAudio == true && caps.leAudioDevice != null) {
            AppLogger.d("$TAG: LE Audio active - no SCO release needed (bidirectional)")
            return
        }

        AppLogger.d("$TAG: Releasing SCO to allow A2DP playback...")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31+: Clear communication device (SCO was using it)
            try {
                audioManager.clearCommunicationDevice()
                AppLogger.d("$TAG: Cleared communication device for A2DP")
            } catch (e: Exception) {
                AppLogger.e(e, "$TAG: Error clearing communication device")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23-30: Stop Bluetooth SCO
            @Suppress("DEPRECATION")
            if (audioManager.isBluetoothScoOn) {
                AppLogger.d("$TAG: Stopping Bluetooth SCO for A2DP (legacy API)")
                @Suppress("DEPRECATION")
                audioManager.stopBluetoothSco()
                @Suppress("DEPRECATION")
                audioManager.isBluetoothScoOn = false
            }
        }
    }

    /**
     * Start monitoring audio device changes
     * Registers AudioDeviceCallback and updates device list
     */
    fun startMonitoring(callback: (AudioDeviceType) -> Unit) {
        // A second call keeps the first callback, and the new one is ignored.
        if (isMonitoring) {
            AppLogger.w("$TAG: Already monitoring audio devices")
            return
        }

        deviceChangeCallback = callback

        // Register AudioDeviceCallback for automatic plug/unplug detection (API 23+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceCallback?.let {
                // A null handler delivers the callbacks on the main looper.
                audioManager.registerAudioDeviceCallback(it, null)
                AppLogger.i("$TAG: Registered AudioDeviceCallback")
            }
        }

        isMonitoring = true

        // Check if user has a manual selection
        if (userManualSelection != null) {
            AppLogger.d("$TAG: User has manual selection: $userManualSelection - NOT auto-detecting")

            // Verify user's selected device is still available
            val userDevice = userManualSelection!!
            val available = isDeviceAvailable(userDevice)

            if (available) {
                // Restore user's selected device
                if (_currentDevice.value != userDevice) {
                    requestDevice(userDevice)
                }
            } else {
                // User's device no longer available - fall back
                AppLogger.w("$TAG: User's selected device ($userDevice) no longer available - falling back")
                updateCurrentDevice()
            }
        } else {
            // No manual selection - auto-detect
            updateCurrentDevice()
        }

        AppLogger.d("$TAG: Started monitoring audio devices - current: ${_currentDevice.value}")
    }

    /**
     * Stop monitoring audio device changes
     * Unregisters AudioDeviceCallback and cleans up resources
     */
    fun stopMonitoring() {
        if (!isMonitoring) {
            return
        }

        // Unregister AudioDeviceCallback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceCallback?.let { callback ->
                try {
                    audioManager.unregisterAudioDeviceCallback(callback)
                } catch (e: Exception) {
                    AppLogger.e(e, "$TAG: Error unregistering AudioDeviceCallback")
                }
            }
        }

        // Routing, the cached capabilities and userManualSelection are left as they are. Only the
        // listener and the registration are dropped.
        isMonitoring = false
        deviceChangeCallback = null

        AppLogger.d("$TAG: Stopped monitoring audio devices")
    }

    /**
     * Refresh current device state without restarting monitoring
     * Call this after creating/restarting audio streams to ensure device state is current
     */
    fun refreshCurrentDevice() {
        val preferredDevice = detectPreferredDevice()
        if (preferredDevice != _currentDevice.value) {
            AppLogger.d("$TAG: Device refresh detected change: ${_currentDevice.value} → $preferredDevice")
            // This path sets the state directly instead of going through requestDevice.
            // Speakerphone, the communication device, native routing and userManualSelection are
            // all left unchanged.
            _currentDevice.value = preferredDevice
            deviceChangeCallback?.invoke(preferredDevice)
        } else {
            AppLogger.i("$TAG: Device refresh - no change: $preferredDevice")
        }
    }
}
