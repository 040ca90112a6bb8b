/*
 * Coordinates a push-to-talk radio client for the UI. Network, audio and settings flows are merged
 * into one RadioState, and every PTT source (screen, hardware key, BLE button, media session,
 * steering wheel) is funnelled into startPTT and stopPTT. Network events start and stop RX audio
 * and drive a shared QSO timer, which counts seconds for both RX and TX and enforces the time-out
 * timer only while transmitting. Settings are mirrored into @Volatile fields so that provider
 * lambdas, registered with the audio manager in init, can read them from the audio side without
 * suspending. Teardown in onCleared and shutdownApp releases the monitors and disconnects the
 * network.
 */
package com.renmedor.android.viewmodel

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.audio.ConnectionSoundPlayer
import com.renmedor.android.audio.MediaSessionManager
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.LastHeardEntry
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.data.repository.LicenseRepository
import com.renmedor.android.hardware.HardwarePTTMonitor
import com.renmedor.android.network.NetworkChangeMonitor
import com.renmedor.android.network.NetworkManager
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.service.ServiceManager
import com.renmedor.android.util.HapticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.core.AudioRoute
import app.core.BatteryOptimizationHelper
import app.core.SteeringWheelStateCollector
import app.core.BlePTTMonitor
import app.core.ConnectionState
import app.core.PttMode
import app.core.ProfileRepository
import app.core.RadioState
import app.core.SettingsRepository
import app.core.TxQuality
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class RadioViewModel @Inject constructor(
    @JvmField val networkManager: NetworkManager,
    @JvmField val audioManager: AudioManager,
    internal val profileRepository: ProfileRepository,
    internal val settingsRepository: SettingsRepository,
    private val licenseRepository: LicenseRepository,
    internal val serviceManager: ServiceManager,
    private val hapticManager: HapticManager,
    @JvmField val hardwarePTTMonitor: HardwarePTTMonitor,
    internal val blePTTMonitor: BlePTTMonitor,
    private val batteryOptimizationManager: BatteryOptimizationHelper,
    private val connectionSoundPlayer: ConnectionSoundPlayer,
    @JvmField val mediaSessionManager: MediaSessionManager
) : ViewModel() {

    /**
     * At most one QSO timer runs at a time, because startQSOTimer cancels the previous job before
     * storing the new one. stopPTT, disconnect handling, TalkerStopped, disconnect(),
     * switchProfile and shutdownApp all cancel it.
     */
    private var qsoTimerJob: Job? = null

    // Periodic idle checks during TX/RX
    private var uiUpdateJob: Job? = null

    /**
     * Callsign of our own last transmission, copied from the current profile after TX stops. It is
     * an empty string until the first transmission ends.
     */
    private val _lastTX = MutableStateFlow("")
    /**
     * Callsign of the last station heard. It is set when RX starts and again when the talker
     * stops, and it is never cleared when RX ends, so the UI keeps showing it.
     */
    private val _lastRXPersistent = MutableStateFlow("")
    /**
     * Seconds elapsed in the current QSO, where 0 means no QSO. startQSOTimer sets it to 1 at
     * once, and every stop path writes 0.
     */
    private val _qsoDuration = MutableStateFlow(0)
    
    /**
     * Toggled by toggleRxMute, which pushes the new value to the audio manager right after
     * flipping it.
     */
    private val _isRxMuted = MutableStateFlow(false)
    val isRxMuted: StateFlow<Boolean> = _isRxMuted.asStateFlow()
    
    // UI suspended state (updates stop while in background)
    private val _isUISuspended = MutableStateFlow(false)
    val isUISuspended: StateFlow<Boolean> = _isUISuspended.asStateFlow()
    
    /**
     * Holds the server's authentication error message. connect() clears it, and so do both the
     * CONNECTED state collector and the NetworkEvent.Connected branch.
     */
    private val _authenticationError = MutableStateFlow<String?>(null)
    val authenticationError: StateFlow<String?> = _authenticationError.asStateFlow()

    // Quick switch dialog states
    private val _showProfileQuickSwitch = MutableStateFlow(false)
    /**
     * Raised only after licenseRepository reports the ADVANCED tier; for other tiers the request
     * is silently ignored.
     */
    val showProfileQuickSwitch: StateFlow<Boolean> = _showProfileQuickSwitch.asStateFlow()
    
    private val _showTGQuickSelect = MutableStateFlow(false)
    /**
     * Same tier gate as the profile quick switch: only ADVANCED opens it.
     */
    val showTGQuickSelect: StateFlow<Boolean> = _showTGQuickSelect.asStateFlow()
    
    private val _showLastHeardDialog = MutableStateFlow(false)
    val showLastHeardDialog: StateFlow<Boolean> = _showLastHeardDialog.asStateFlow()
    
    /**
     * Reloaded from settingsRepository when a tracked talker stops, when the last-heard dialog
     * opens, and in loadLastHeardHistory, so it mirrors what the repository stored rather than a
     * local list.
     */
    private val _lastHeardHistory = MutableStateFlow<List<LastHeardEntry>>(emptyList())
    val lastHeardHistory: StateFlow<List<LastHeardEntry>> = _lastHeardHistory.asStateFlow()

    // Set while a profile switch is in progress
    private val _isProfileSwitching = MutableStateFlow(false)
    /**
     * Re-entry guard for switchProfile. It is set before the switch starts and reset in a finally
     * block, so an exception cannot leave it stuck true.
     */
    val isProfileSwitching: StateFlow<Boolean> = _isProfileSwitching.asStateFlow()

    // BLE learning mode
    @JvmField val _isBLELearning = MutableStateFlow(false)
    /**
     * Set by startBLELearning and cleared by the monitor's key and state callbacks, by
     * stopBLELearning and by selectBLEDevice. Learning errors are reported through stateCallback,
     * so they also clear it.
     */
    val isBLELearning: StateFlow<Boolean> = _isBLELearning.asStateFlow()


    // Steering wheel learning
    @JvmField val _isSteeringWheelLearning = MutableStateFlow(false)
    /**
     * Cleared when a learned action arrives, when the 15-second timeout fires, or when
     * stopSteeringWheelLearning runs.
     */
    val isSteeringWheelLearning: StateFlow<Boolean> = _isSteeringWheelLearning.asStateFlow()

    /**
     * The 15-second timeout job started by startSteeringWheelLearning. It is cancelled on explicit
     * stop and in onCleared; when an action is learned first, it finds the flag already false and
     * does nothing.
     */
    internal var steeringWheelLearnJob: Job? = null
    /**
     * Filled by the monitor's deviceCallback, and emptied when learning stops or a device is
     * selected. selectBLEDevice looks addresses up in this list.
     */
    internal val _discoveredBLEDevices = MutableStateFlow<List<BlePTTMonitor.DeviceInfo2>>(emptyList())
    val discoveredBLEDevices: StateFlow<List<BlePTTMonitor.DeviceInfo2>> = _discoveredBLEDevices.asStateFlow()

    // Settings cache read by the AudioManager TX thread
    @Volatile private var cachedMicSensitivity: Float = 0f


    /**
     * When true, the device gain provider picks a gain per audio route. When false, every route
     * gets cachedMicSensitivity.
     */
    @Volatile private var cachedMicGainAutoDetect: Boolean = true
    @Volatile @JvmField var cachedMicGainInternalMic: Float = 10f

    /**
     * Chosen by the device gain provider for AudioRoute.WIRED_HEADSET and AudioRoute.BLUETOOTH.
     * Any other route falls back to cachedMicGainInternalMic.
     */
    @Volatile @JvmField var cachedMicGainWiredHeadset: Float = 8f
    @Volatile @JvmField var cachedMicGainBluetooth: Float = 6f
    @Volatile @JvmField var cachedMicGainAndroidAuto: Float = 12f
    /**
     * Returned by the speaker-mode provider registered with the audio manager, and refreshed on
     * every settings emission.
     */
    @Volatile private var cachedSpeakerphoneMode: Boolean = false

    /**
     * Started eagerly so that .value holds the selected profile even with no UI subscriber.
     * connect, the talker handlers and stopPTT read .value synchronously; it is null until the
     * repository emits or when nothing is selected.
     */
    private val currentProfile: StateFlow<ConnectionProfile?> = profileRepository.selectedProfileFlow
        .onEach { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Cached TOT settings (enabled, seconds)
    private val totSettings = settingsRepository.settingsFlow
        .map { 
            // The first element is the enable flag and the second is the limit in seconds; the QSO
            // timer destructures them as (totEnabled, totSeconds). radioState is started eagerly
            // and keeps _radioState subscribed, which in turn keeps this WhileSubscribed flow
            // collected, so its value tracks the settings. Until the first emission, the fallback
            // is an enabled 180-second limit.
            Pair(it.totEnabled, it.totDuration) 
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Pair(true, 180))
    
    // TX streaming quality (cached for performance)
    private val cachedTxQuality: StateFlow<TxQuality> = settingsRepository.settingsFlow
        .map { 
            // Started eagerly so that startPTT can read .value on the first press. It stays
            // STANDARD until the settings flow emits.
            it.txQuality
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TxQuality.STANDARD)
    
    /**
     * The sources are split into three inner combines because kotlinx combine has typed overloads
     * for at most five flows. Each group is reduced by invoke on a fresh helper instance, and
     * RadioStateBuilder merges the three results. Any change in any source produces a new
     * RadioState, and the initial value is an empty RadioState().
     */
    internal val _radioState: StateFlow<RadioState> = combine(
        // Connection state
        combine(
            networkManager.connectionState,
            networkManager.currentTalker,
            networkManager.currentSelectedTG,
            currentProfile,
            audioManager.txActive,
            ConnectionSnapshotCollector()::invoke
        ),
        // Audio signals
        combine(
            audioManager.rxActive,
            audioManager.txAudioLevel,
            audioManager.txPeakLevel,
            audioManager.rxAudioLevel,
            audioManager.rxPeakLevel,
            SignalSampleCombiner()::invoke
        ),
        // Status and timing
        combine(
            _lastTX,
            _lastRXPersistent,
            _qsoDuration,
            totSettings,
            StatusBundleCombiner()::invoke
        ),
        RadioStateBuilder()::invoke
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = RadioState()
    )

    // Only propagate meaningful changes; hold the last value while suspended or idle
    val radioState: StateFlow<RadioState> = _radioState
        .distinctUntilChangedBy(StateSummaryMapper())
        .transformLatest { state ->
            if (_isUISuspended.value) {
                // transformLatest cancels this block whenever a new upstream value arrives, so
                // delay(Long.MAX_VALUE) only parks the block after emitting, until the next
                // distinct state replaces it. distinctUntilChangedBy lets a state through only
                // when the key from StateSummaryMapper differs from the previous one.
                emit(state)
                delay(Long.MAX_VALUE)
            } else {
                // Idle means connected, neither transmitting nor receiving, and both levels at or
                // below -55. For example, rxLevel -58 with micLevel -60 while CONNECTED counts as
                // idle, while rxLevel -50 does not.
                val isTrulyIdle = state.connectionState == ConnectionState.CONNECTED && 
                                  !state.isTransmitting && 
                                  !state.isReceiving && 
                                  state.rxLevel <= -55f &&
                                  state.micLevel <= -55f
                
                // Both branches emit the state; they differ only in whether the block then parks
                // until the next upstream value.
                if (isTrulyIdle) {
                    emit(state)
                    delay(Long.MAX_VALUE)
                } else {
                    emit(state)
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = RadioState()
        )

    /**
     * Falls back to PUSH until settings arrive. Being WhileSubscribed, it follows settings only
     * while some collector is active, plus 5 seconds after the last one leaves.
     */
    val pttMode: StateFlow<PttMode> = settingsRepository.settingsFlow
        .map { it.pttMode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PttMode.PUSH)
    
    // Audio device management
    val currentAudioDevice: StateFlow<AudioDeviceType> = audioManager.currentDevice
    /**
     * Refreshed only when the audio routing dialog opens, so it is a snapshot taken at that
     * moment.
     */
    private val _availableDevices = MutableStateFlow<List<AudioDeviceType>>(emptyList())
    val availableDevices: StateFlow<List<AudioDeviceType>> = _availableDevices.asStateFlow()
    private val _showAudioRoutingDialog = MutableStateFlow(false)
    val showAudioRoutingDialog: StateFlow<Boolean> = _showAudioRoutingDialog.asStateFlow()
    
    // Reconnection states
    val reconnectState: StateFlow<com.renmedor.android.network.ConnectionState> = networkManager.reconnectState
    val networkType: StateFlow<NetworkChangeMonitor.NetworkSnapshot> = networkManager.networkType
    val isNetworkAvailable: StateFlow<Boolean> = networkManager.isNetworkAvailable
    
    /**
     * Delegates directly to the network manager, with no local state change.
     */
    fun cancelReconnect() {
        networkManager.cancelReconnect()
    }
    
    fun retryReconnect() {
        networkManager.retryNow()
    }
    
    // Battery optimization exemption support
    private val _shouldShowBatteryPrompt = MutableStateFlow(false)
    val shouldShowBatteryPrompt: StateFlow<Boolean> = _shouldShowBatteryPrompt.asStateFlow()
    /**
     * Written only by checkBatteryOptimizationStatus from the helper's current answer.
     */
    private val _batteryOptimizationExempted = MutableStateFlow(false)
    val batteryOptimizationExempted: StateFlow<Boolean> = _batteryOptimizationExempted.asStateFlow()

    /**
     * Each launch in init is an independent collector in viewModelScope, so they are cancelled
     * together when the view model is cleared. The callbacks assigned outside a launch are
     * installed synchronously before init returns.
     */
    init {
        // Keep the settings cache in sync for the audio paths
        viewModelScope.launch {
            // Copies the two values on every emission, so the provider lambdas always read the
            // latest setting without suspending.
            settingsRepository.settingsFlow.collect { settings ->
                cachedSpeakerphoneMode = settings.speakerphoneMode
                cachedMicSensitivity = settings.micSensitivity
            }
        }

        // Initialize AudioManager with settings
        viewModelScope.launch {
            // initialize() runs before the providers and the initial settings are applied, so the
            // audio manager is set up before it receives any of them.
            audioManager.initialize()
            // The lambda reads the volatile field on each call, so later settings changes reach
            // the audio side without re-registering.
            audioManager.setSpeakerModeProvider { cachedSpeakerphoneMode }
            // Gain providers for per-device mic gain support
            audioManager.setDeviceGainProvider(
                { device ->
                    if (!cachedMicGainAutoDetect) {
                        cachedMicSensitivity
                    } else {
                        when (device) {
                            AudioRoute.WIRED_HEADSET -> cachedMicGainWiredHeadset
                            AudioRoute.BLUETOOTH -> cachedMicGainBluetooth
                            else -> cachedMicGainInternalMic
                        }
                    }
                },
                { cachedMicGainAutoDetect }
            )
            // A separate provider that always returns the plain sensitivity, regardless of the
            // route.
            audioManager.setSettingsProvider { cachedMicSensitivity }

            // Load speaker mode and AGC/limiter settings and apply them
            val settings = settingsRepository.settingsFlow.first()
            // first() suspends until the settings flow has emitted once, so these calls apply the
            // stored values at start-up.
            audioManager.setSpeakerMode(settings.speakerphoneMode)
            audioManager.setAGCTargetLevel(settings.agcTargetLevelDB)
            audioManager.setLimiterThreshold(settings.limiterThresholdDB)
            audioManager.setClipperThreshold(settings.clipperThresholdDB)
            audioManager.setVoiceEnhancementEnabled(settings.voiceEnhancementEnabled)
        }

        // Auto-apply AGC and processing settings when any change occurs
        viewModelScope.launch {
            // Every settings emission reapplies all four processing values, including emissions
            // caused by unrelated settings and the first emission.
            settingsRepository.settingsFlow.collect { settings ->
                audioManager.setAGCTargetLevel(settings.agcTargetLevelDB)
                audioManager.setLimiterThreshold(settings.limiterThresholdDB)
                audioManager.setClipperThreshold(settings.clipperThresholdDB)
                audioManager.setVoiceEnhancementEnabled(settings.voiceEnhancementEnabled)
            }
        }

        // Apply the parrot filter whenever it changes
        viewModelScope.launch {
            // distinctUntilChanged means the network manager is called once at start and then only
            // when the flag actually flips.
            settingsRepository.settingsFlow
                .map { it.parrotFilterEnabled }
                .distinctUntilChanged()
                .collect { enabled ->
                    networkManager.setParrotFilter(enabled)
                }
        }
        
        // Network event handling
        viewModelScope.launch(Dispatchers.IO) {
            // Collected on the IO dispatcher. handleNetworkEvent launches its own viewModelScope
            // coroutines for the talker events, and writes the StateFlows directly for the other
            // events.
            networkManager.events.collect { event ->
                handleNetworkEvent(event)
            }
        }

        // Audio callbacks setup
        audioManager.setTXNetworkCallback { encodedAudio: ByteArray ->
            networkManager.sendAudioDirect(encodedAudio)
        }
        
        // Lets the audio side end a transmission on its own. The work is launched in
        // viewModelScope so that stopPTT runs there whatever thread invokes the callback, and the
        // duration is zeroed afterwards.
        audioManager.setTXStopCallback {
            viewModelScope.launch {
                stopPTT()
                _qsoDuration.value = 0
            }
        }
        // Incoming network audio is passed straight to the audio manager as a flow; the view model
        // does not touch individual packets.
        audioManager.setRXAudioFlow(networkManager.audioReceived)
        
        // Hardware PTT button integration
        viewModelScope.launch {
            // Hardware PTT is registered here only if it is enabled at start-up. Later enable or
            // disable changes are handled by the pocButtonEnabled collector below.
            val currentSettings = settingsRepository.settingsFlow.first()
            if (currentSettings.pocButtonEnabled) {
                hardwarePTTMonitor.registerReceivers(
                    onKeyDown = { startPTT() },
                    onKeyUp = { stopPTT() }
                )
                // The mode is copied once here; the pttMode collector further down keeps it in
                // sync afterwards.
                hardwarePTTMonitor.mode = currentSettings.pttMode
                hardwarePTTMonitor.toggleCallback = { togglePTT() }
                
                // Always start in learn mode
                hardwarePTTMonitor.isLearning = true
                // The learned key is cleared before the saved one is restored, so a stored key
                // code overrides this reset while a missing one leaves it null.
                hardwarePTTMonitor.learnedKeyCode = null
                hardwarePTTMonitor.detectedKeyCodes.clear()
                
                // Restore saved learned button
                currentSettings.learnedPTTKeyCode?.let { keyCode ->
                    hardwarePTTMonitor.learnedKeyCode = keyCode
                    Log.i("RadioViewModel", "Restored learned PTT button: KeyCode=$keyCode")
                }
            }
        }
        
        // Monitor POC button settings changes
        viewModelScope.launch {
            // The baseline comes from first(). The collector then sees that same value again,
            // which equals the baseline and is ignored, so the start-up registration is not
            // repeated. Example: false then true registers the receivers, and true then false
            // releases them.
            var pocEnabled = settingsRepository.settingsFlow.first().pocButtonEnabled
            
            settingsRepository.settingsFlow.collect { settings ->
                if (settings.pocButtonEnabled != pocEnabled) {
                    pocEnabled = settings.pocButtonEnabled
                    if (pocEnabled) {
                        hardwarePTTMonitor.registerReceivers(
                            onKeyDown = { startPTT() },
                            onKeyUp = { stopPTT() }
                        )
                        // The toggle callback is reassigned on every re-registration, so
                        // toggle-mode presses reach togglePTT again after a disable and enable
                        // cycle.
                        hardwarePTTMonitor.toggleCallback = { togglePTT() }
                        // as at start: an unlearned key is learned by its first press
                        hardwarePTTMonitor.isLearning = true
                    } else {
                        // Releasing the monitor on disable, while the flag itself stays in
                        // settings, lets a later enable register it afresh.
                        hardwarePTTMonitor.release()
                    }
                }
            }
        }
        
        // Persist key codes detected by the hardware monitor
        hardwarePTTMonitor.keyCallback = { keyCode: Int ->
            viewModelScope.launch {
                // Each key code reported by the monitor is persisted, and this is what the
                // start-up block restores as learnedPTTKeyCode.
                settingsRepository.setLearnedPttKeyCode(keyCode)
            }
        }

        // BLE handlers
        val context = blePTTMonitor.context
        // Without BLE support, the adapter and scanner are left unassigned. Otherwise the adapter
        // is assigned even when it is null.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e("BLEPTTMonitor", "BLE not supported on this device")
        } else {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            val adapter = bluetoothManager?.adapter
            blePTTMonitor.adapter = adapter
            
            if (adapter == null) {
                Log.e("BLEPTTMonitor", "Bluetooth adapter not available")
            } else {
                // The scanner can still be null here; startBLELearning tries to obtain it again
                // from the adapter before scanning.
                blePTTMonitor.scanner = adapter.bluetoothLeScanner
            }
        }

        // BLE presses and releases go through the same startPTT and stopPTT guards as every other
        // PTT source.
        blePTTMonitor.pressCallback = { startPTT() }
        blePTTMonitor.releaseCallback = { stopPTT() }

        // The monitor reports the button it learned; its address and name are saved
        blePTTMonitor.deviceLearnedCallback = { address: String, name: String? ->
            viewModelScope.launch {
                // The saved address is what the restore block reads at start-up to resume scanning
                // for this device.
                settingsRepository.saveBleDevice(address, name)
            }
        }
        
        // Any key report from the monitor ends the learning state shown in the UI. The reported
        // value is not used here.
        blePTTMonitor.keyCallback = {
            viewModelScope.launch {
                _isBLELearning.value = false
            }
        }
        
        // startBLELearning reports its own errors through this callback, so a permission, adapter
        // or scan failure also clears the learning flag.
        blePTTMonitor.stateCallback = { message: String ->
            _isBLELearning.value = false
        }
        
        blePTTMonitor.deviceCallback = { devices ->
            viewModelScope.launch {
                // Replaces the whole list with each report, so the UI shows exactly the monitor's
                // latest set of devices.
                _discoveredBLEDevices.value = devices
            }
        }
        
        // Restore learned BLE device
        viewModelScope.launch {
            // A restore happens only when BLE PTT is enabled and an address is stored. Learning is
            // turned off so that the monitor treats that address as its PTT button before scanning
            // starts.
            val settings = settingsRepository.settingsFlow.first()
            if (settings.blePTTEnabled && settings.learnedBLEDeviceAddress != null) {
                blePTTMonitor.learnedAddress = settings.learnedBLEDeviceAddress
                blePTTMonitor.mode = settings.pttMode
                blePTTMonitor.isLearning = false
                
                blePTTMonitor.startScan()
            }
        }

        // Monitor BLE enablement
        viewModelScope.launch {
            // Uses the same baseline pattern as the POC collector. Turning BLE on starts a scan
            // only if a learned address is stored; otherwise nothing happens until learning
            // completes.
            var bleEnabled = settingsRepository.settingsFlow.first().blePTTEnabled
            settingsRepository.settingsFlow.collect { settings ->
                if (settings.blePTTEnabled != bleEnabled) {
                    bleEnabled = settings.blePTTEnabled
                    if (bleEnabled) {
                        if (settings.learnedBLEDeviceAddress != null) {
                            blePTTMonitor.startScan()
                        }
                    } else {
                        blePTTMonitor.stopScan()
                    }
                }
            }
        }


        // Apply steering wheel PTT (on/off) and its learned action whenever they change
        viewModelScope.launch {
            // The pair (enabled, learned action) is de-duplicated, so the collector receives the
            // view model only when either value changes.
            settingsRepository.settingsFlow
                .map { it.steeringWheelPTTEnabled to it.learnedSteeringWheelAction }
                .distinctUntilChanged()
                .collect(SteeringWheelStateCollector(this@RadioViewModel))
        }

        // Apply the PTT mode to both monitors whenever it changes
        viewModelScope.launch {
            // Keeps both monitors on the same PTT mode, including the initial value emitted at
            // start-up.
            settingsRepository.settingsFlow
                .map { it.pttMode }
                .distinctUntilChanged()
                .collect { mode ->
                    hardwarePTTMonitor.mode = mode
                    blePTTMonitor.mode = mode
                }
        }
        
        // Connection state monitoring
        viewModelScope.launch {
            // CONNECTED clears the auth error and starts the logcat monitor; DISCONNECTED runs the
            // same audio teardown as the NetworkEvent.Disconnected branch of handleNetworkEvent.
            // Every other state is ignored.
            networkManager.connectionState.collect { state ->
                when (state) {
                    ConnectionState.CONNECTED -> {
                        _authenticationError.value = null
                        hardwarePTTMonitor.startLogcatMonitor()
                    }
                    ConnectionState.DISCONNECTED -> {
                        try {
                            hardwarePTTMonitor.stopLogcatReader()
                        } catch (e: Exception) {
                            e.message
                        }
                        
                        // Terminate audio immediately on disconnect
                        try {
                            // Captured before stopTX so that the decision to notify the server
                            // reflects whether we were transmitting at the moment of disconnect.
                            val wasTransmitting = try { 
                                audioManager.txActive.value 
                            } catch (e: Exception) { 
                                false 
                            }
                            
                            try {
                                audioManager.stopTX()
                                audioManager.stopRX(true)
                            } catch (e: Exception) {
                                e.message
                            }
                            
                            try {
                                qsoTimerJob?.cancel()
                            } catch (e: Exception) {
                                e.message
                            }
                            
                            // Only an interrupted transmission triggers the server stop and the
                            // lastTX update; a plain RX or idle disconnect skips both.
                            if (wasTransmitting) {
                                // Notify the server in a background coroutine
                                viewModelScope.launch(Dispatchers.IO) {
                                    try {
                                        networkManager.stopTransmit()
                                        currentProfile.value?.let { 
                                            _lastTX.value = it.callsign
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            }
                            
                            try {
                                _qsoDuration.value = 0
                            } catch (e: Exception) {
                                e.message
                            }
                        } catch (e: Exception) {
                            Log.e("RadioViewModel", "Critical error handling disconnect: ${e.message}", e)
                        }
                    }
                    else -> { }
                }
            }
        }

        // Phone call handling
        viewModelScope.launch {
            // Edge detection: only a transition from no call to a call acts. For example, the
            // sequence false, true, true, false stops audio exactly once.
            var wasInCall = false
            audioManager.isPhoneCallActive.collect { inCall ->
                if (inCall && !wasInCall) {
                    // stopPTT is called only when TX is active; RX is stopped regardless.
                    if (audioManager.txActive.value) {
                        stopPTT()
                    }
                    audioManager.stopRX(true)
                }
                wasInCall = inCall
            }
        }

        // Connection sounds
        viewModelScope.launch {
            // The connected sound plays on any transition into CONNECTED, including the first
            // emission when lastState is null. The disconnected sound needs the previous state to
            // be CONNECTED and the profile to be unchanged since the previous emission. So when a
            // profile change and a disconnect arrive in the same combined emission, no sound
            // plays.
            var lastState: ConnectionState? = null
            var lastProfile: ConnectionProfile? = null
            combine(currentProfile, networkManager.connectionState) { profile, state -> profile to state }
                .collect { (profile, state) ->
                    if (state == ConnectionState.CONNECTED && lastState != ConnectionState.CONNECTED) {
                        connectionSoundPlayer.playConnected()
                    } else if (state == ConnectionState.DISCONNECTED &&
                        lastState == ConnectionState.CONNECTED && profile == lastProfile) {
                        connectionSoundPlayer.playDisconnected()
                    }
                    lastState = state
                    lastProfile = profile
                }
        }

        // Media session metadata
        viewModelScope.launch {
            // Metadata is refreshed on every change of state, profile or talkgroup. It carries the
            // profile's callsign, or null when there is no profile.
            combine(
                networkManager.connectionState,
                currentProfile,
                networkManager.currentSelectedTG
            ) { state, profile, tg -> Triple(state, profile, tg) }
                .collect { (state, profile, tg) ->
                    mediaSessionManager.updateMetadata(
                        profile?.callsign,
                        tg,
                        state == ConnectionState.CONNECTED
                    )
                }
        }

        // Run periodic idle checks only while transmitting or receiving
        viewModelScope.launch {
            // Each emission with TX or RX active restarts the polling loop, because startUIUpdates
            // cancels and relaunches it. The job is dropped only once both are false.
            combine(
                audioManager.txActive,
                audioManager.rxActive,
                networkManager.currentTalker
            ) { tx, rx, talker -> Triple(tx, rx, talker) }
                .collect { (tx, rx, _) ->
                    if (tx || rx) {
                        startUIUpdates()
                    } else {
                        uiUpdateJob?.cancel()
                        uiUpdateJob = null
                    }
                }
        }

        // Media button PTT
        mediaSessionManager.setPTTCallback { pressed: Boolean ->
            if (pressed) {
                // Media button presses map to press and release; the toggle callback below handles
                // toggle-mode buttons.
                startPTT()
            } else {
                stopPTT()
            }
        }
        mediaSessionManager.setPTTToggleCallback { togglePTT() }
    }
    
    /**
     * Converts a linear RMS level to dBFS, clamped to the range -60 to 0. Example: 0.1 gives
     * 20*log10(0.1) = -20. An input of 0.0005 gives about -66, which clamps to -60, and 1.5 gives
     * about +3.5, which clamps to 0. Zero or negative input returns -60 before log10 is reached.
     */
    private fun convertRMSToDBFS(rmsLevel: Float): Float {
        if (rmsLevel <= 0f) return -60f
        val dbfs = 20 * kotlin.math.log10(rmsLevel)
        return dbfs.coerceIn(-60f, 0f)
    }
    
    /**
     * Called from the IO-dispatched events collector. The Connected, AuthenticationError and
     * QsyRequested branches run on that thread, while the talker branches launch into
     * viewModelScope.
     */
    fun handleNetworkEvent(event: NetworkEvent) {
        when (event) {
            is NetworkEvent.Connected -> {
                _authenticationError.value = null
                hardwarePTTMonitor.startLogcatMonitor()
            }
            is NetworkEvent.Disconnected -> {
                try {
                    try {
                        hardwarePTTMonitor.stopLogcatReader()
                    } catch (e: Exception) {
                        e.message
                    }
                    
                    // Read before stopping TX so that the server stop and the lastTX update below
                    // depend on the state at disconnect time.
                    val wasTransmitting = try { 
                        audioManager.txActive.value 
                    } catch (e: Exception) { 
                        e.message
                        false 
                    }
                    
                    try {
                        audioManager.stopTX()
                    } catch (e: Exception) {
                        e.message
                    }
                    
                    try {
                        audioManager.stopRX(true) 
                    } catch (e: Exception) {
                        e.message
                    }
                    
                    try {
                        qsoTimerJob?.cancel()
                    } catch (e: Exception) {
                        e.message
                    }
                    
                    // The server stop and the lastTX update each have their own try, so a failed
                    // stopTransmit still records the callsign.
                    if (wasTransmitting) {
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                networkManager.stopTransmit()
                            } catch (e: Exception) {
                                e.message
                            }
                            try {
                                currentProfile.value?.let { profile ->
                                    _lastTX.value = profile.callsign
                                }
                            } catch (e: Exception) {
                                e.message
                            }
                        }
                    }
                    
                    try {
                        _qsoDuration.value = 0
                    } catch (e: Exception) {
                        e.message
                    }
                } catch (e: Exception) {
                    Log.e("RadioViewModel", "Critical error handling disconnect event: ${e.message}", e)
                }
            }
            is NetworkEvent.TalkerStarted -> {
                // Checks run in this order: our own TX blocks RX, then our own callsign is
                // rejected (case-insensitive, so "ab1cd" matches profile "AB1CD"), then the
                // network decides via shouldStartRX.
                viewModelScope.launch {
                    val currentCallsign = currentProfile.value?.callsign ?: ""
                    
                    // Don't interrupt when we're transmitting
                    if (audioManager.txActive.value) {
                        return@launch
                    }
                    
                    // Don't process our own callsign as RX
                    if (event.callsign.equals(currentCallsign, ignoreCase = true)) {
                        return@launch
                    }
                    
                    // Use the server-side talkgroup filtering
                    val shouldProcess = networkManager.shouldStartRX(event.callsign)
                    
                    // Starting RX also records the talker and starts the timer, which resets the
                    // duration to 1.
                    if (shouldProcess) {
                        audioManager.startRX()
                        _lastRXPersistent.value = event.callsign
                        startQSOTimer()
                    }
                }
            }
            is NetworkEvent.TalkerStopped -> {
                viewModelScope.launch {
                    // Don't process our own callsign as RX
                    val currentCallsign = currentProfile.value?.callsign
                    // The comparison here is exact, including case. A null profile matches no
                    // callsign, so the event is processed.
                    if (event.callsign == currentCallsign) {
                        return@launch
                    }
                    
                    // The history entry is recorded only when the network manager reports it was
                    // tracking this talker. Otherwise only a still-active RX is stopped.
                    val wasClearedFromTracking = networkManager.clearRXTalker(event.callsign)
                    if (wasClearedFromTracking) {
                        // Update UI with last heard
                        val displayTalker = networkManager.stoppedTalker
                            .ifEmpty { event.callsign }
                        _lastRXPersistent.value = displayTalker

                        val currentTG = networkManager.currentSelectedTG.value
                        // The duration is read before it is reset below. Because the timer starts
                        // at 1 and adds 1 per second, a stop 11.5 s after RX started records 12.
                        val duration = _qsoDuration.value
                        val historyEntry = LastHeardEntry(
                            callsign = displayTalker,
                            talkgroup = currentTG,
                            timestamp = System.currentTimeMillis(),
                            durationSeconds = duration
                        )
                        settingsRepository.addLastHeard(historyEntry)
                        // Re-read after the add so that the UI list is whatever the repository
                        // actually holds.
                        _lastHeardHistory.value = settingsRepository.getLastHeard()

                        audioManager.stopRX(true)
                        qsoTimerJob?.cancel()
                        _qsoDuration.value = 0
                    } else if (audioManager.rxActive.value) {
                        // Stale RX state: stop the audio anyway
                        audioManager.stopRX(true)
                        qsoTimerJob?.cancel()
                        _qsoDuration.value = 0
                    }
                }
            }
            is NetworkEvent.AuthenticationError -> {
                Log.e("RadioViewModel", "Authentication error: ${event.message}")
                _authenticationError.value = event.message
            }
            is NetworkEvent.QsyRequested -> {
                // A QSY that arrives while transmitting is handed to the network manager as
                // pending; otherwise the talkgroup switch runs on IO, and failures are only
                // logged.
                val targetTG = event.targetTalkgroup
                
                // During TX the QSY is queued until the transmission ends
                if (networkManager.isCurrentlyTransmitting()) {
                    networkManager.setPendingQsy(targetTG)
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            networkManager.selectTalkgroupForQsy(targetTG)
                        } catch (e: Exception) {
                            Log.e("RadioViewModel", "QSY: Failed to switch to TG #$targetTG: ${e.message}", e)
                        }
                    }
                }
            }
            else -> { }
        }
    }
    
    /**
     * One timer serves both RX and TX. It counts every second, but the time-out logic runs only on
     * ticks where TX audio is active. Each start cancels the previous job and resets the duration
     * to 1.
     */
    private fun startQSOTimer() {
        qsoTimerJob?.cancel()
        _qsoDuration.value = 1
        
        qsoTimerJob = viewModelScope.launch {
            // Starts at 1 to match the value just written to _qsoDuration.
            var elapsedSeconds = 1
            var tenSecondWarningShown = false
            var fiveSecondWarningShown = false
            try {
                while (true) {
                    delay(1000)
                    elapsedSeconds++
                    _qsoDuration.value = elapsedSeconds
                    
                    // During RX the count still advances and is published, but the time-out checks
                    // are skipped.
                    if (!audioManager.txActive.value) continue

                    val totSettingsValue = try {
                        totSettings.value
                    } catch (e: Exception) {
                        e.message
                        Pair(true, 180)
                    }
                    val (totEnabled, totSeconds) = totSettingsValue
                    
                    // txActive is checked a second time because it can change while the time-out
                    // settings are being read.
                    if (!totEnabled || !audioManager.txActive.value) continue

                    // Example with a limit of 180: elapsed 170 leaves 10 and triggers the first
                    // warning, 175 leaves 5 and triggers the second, and 180 leaves 0 and forces a
                    // stop. The equality checks work because elapsed rises by exactly 1 per tick;
                    // a 10- or 5-second mark that falls on a tick without active TX is skipped.
                    // With a limit of 8, the first tick already leaves 6, so only the 5-second
                    // warning and the stop occur.
                    val remainingSeconds = totSeconds - elapsedSeconds

                    if (remainingSeconds == 10 && !tenSecondWarningShown) {
                        try {
                            hapticManager.vibrateWarning()
                        } catch (e: Exception) {
                            e.message
                        }
                        tenSecondWarningShown = true
                    } else if (remainingSeconds == 5 && !fiveSecondWarningShown) {
                        try {
                            hapticManager.vibrateWarning()
                        } catch (e: Exception) {
                            e.message
                        }
                        fiveSecondWarningShown = true
                    } else if (remainingSeconds <= 0) {
                        // TOT expired: terminate the transmission
                        Log.e("RadioViewModel", "TOT EXPIRED - Force stopping transmission at ${elapsedSeconds}s (limit: ${totSeconds}s)")
                        try {
                            if (hapticManager.isEnabled && hapticManager.hasVibrator) {
                                // Timings in milliseconds: no initial delay, then three 80 ms
                                // pulses separated by 100 ms pauses. The amplitudes give full
                                // strength (255) for the pulses and 0 for the pauses, and -1 means
                                // no repeat.
                                val pattern = longArrayOf(0L, 80L, 100L, 80L, 100L, 80L)
                                // VibrationEffect exists from API 26; older devices use the
                                // deprecated pattern-only overload with the same timings.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    val effect = VibrationEffect.createWaveform(
                                        pattern,
                                        intArrayOf(0, 255, 0, 255, 0, 255),
                                        -1
                                    )
                                    hapticManager.vibrator.vibrate(effect)
                                } else {
                                    @Suppress("DEPRECATION")
                                    hapticManager.vibrator.vibrate(pattern, -1)
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                        try {
                            // stopPTT cancels qsoTimerJob, which is this very coroutine. Because
                            // stopPTT does not suspend, the coroutine carries on to the explicit
                            // cancel and the return, which end it immediately.
                            stopPTT()
                        } catch (e: Exception) {
                            Log.e("RadioViewModel", "Failed to stop PTT on TOT expiration: ${e.message}", e)
                        }
                        qsoTimerJob?.cancel()
                        return@launch
                    }
                }
            } catch (e: CancellationException) {
                // Timer cancelled
            } catch (e: Exception) {
                // Any non-cancellation error ends the timer silently apart from this log; the
                // duration keeps its last value.
                Log.e("RadioViewModel", "QSO timer error at ${elapsedSeconds}s: ${e.message}", e)
            }
        }
    }
    
    /**
     * Does nothing while suspended. Otherwise it replaces any running loop, so at most one polls
     * the audio manager every 500 ms. The loop also ends on its own once the suspended flag turns
     * true.
     */
    private fun startUIUpdates() {
        if (_isUISuspended.value) return
        
        uiUpdateJob?.cancel()
        uiUpdateJob = viewModelScope.launch {
            while (!_isUISuspended.value) {
                // Trigger RMS calculation and idle detection periodically
                audioManager.checkTXIdleState()
                audioManager.checkRXIdleState()
                delay(500)
            }
        }
    }
    
    /**
     * The error is cleared synchronously so that the UI drops it before the coroutine runs. The
     * connect attempt silently returns when no profile is selected or when the resolved hostname
     * or auth key is blank.
     */
    fun connect() {
        // Clear any previous authentication error
        _authenticationError.value = null
        
        viewModelScope.launch {
            val profile = currentProfile.value
            
            if (profile == null) {
                return@launch
            }
            
            val settings = settingsRepository.settingsFlow.first()
            
            // Hostname and port are resolved through the profile together with any custom network
            // values from settings, and the copy carries the resolved pair.
            val actualHostname = profile.getActualHostname(settings.customNetworkHostname)
            val actualPort = profile.getActualPort(settings.customNetworkPort)
            
            // Validate required fields before connecting
            if (actualHostname.isBlank() || profile.authKey.isBlank()) {
                return@launch
            }
            
            val finalProfile = profile.copy(
                hostname = actualHostname,
                port = actualPort
            )
            
            val backgroundMode = settings.backgroundModeEnabled
            
            // The background-mode setting is passed through unchanged to the network manager.
            networkManager.connect(finalProfile, backgroundMode)
        }
    }
    
    fun connectBLE() {
        viewModelScope.launch {
            // Starts a normal scan on the monitor; this does not switch it into learning mode.
            blePTTMonitor.startScan()
        }
    }
    
    /**
     * The timer is cancelled synchronously, while the network disconnect runs on IO and any error
     * there is only logged.
     */
    fun disconnect() {
        // Immediately cancel QSO timer for instant UI feedback
        qsoTimerJob?.cancel()
        
        // Disconnect on the IO dispatcher to avoid blocking the UI
        viewModelScope.launch(Dispatchers.IO) {
            try {
                networkManager.disconnect()
            } catch (e: Exception) {
                Log.e("RadioViewModel", "Error during disconnect: ${e.message}", e)
            }
        }
    }
    
    /**
     * The synchronous guards run first: we must be connected, and a possibly stale RX flag is
     * rechecked once. If RX is still active afterwards, the busy sound plays and nothing is sent.
     */
    fun startPTT() {
        if (!networkManager.isConnected()) {
            return
        }
        
        // A stuck RX state may be cleared before deciding the channel is busy
        if (audioManager.rxActive.value) {
            audioManager.checkRXIdleState()
        }
        
        if (audioManager.rxActive.value) {
            connectionSoundPlayer.playBusy()
            return
        }
        
        // The network must confirm the transmit before audio starts. If audio then fails, the
        // transmit is withdrawn, and the timer starts only when both steps succeed.
        viewModelScope.launch {
            // The network must confirm the transmit before audio starts
            val transmitStarted = networkManager.startTransmit()
            
            if (!transmitStarted) {
                Log.e("RadioViewModel", "PTT BLOCKED by network (TG0 switch failed or not connected)")
                return@launch
            }
            
            val txQuality = cachedTxQuality.value
            val txStarted = audioManager.startTX(txQuality)
            
            if (!txStarted) {
                // Audio failed - notify the server to stop transmitting
                Log.e("RadioViewModel", "Failed to start TX audio")
                networkManager.stopTransmit()
                return@launch
            }
            
            startQSOTimer()
        }
    }
    
    /**
     * When TX audio is not active, the server is still told to stop and the timer is cancelled,
     * but lastTX and the duration are left unchanged.
     */
    fun stopPTT() {
        if (!audioManager.txActive.value) {
            viewModelScope.launch {
                networkManager.stopTransmit()
            }
            qsoTimerJob?.cancel()
            return
        }
        
        // Audio stops synchronously; the server notification and the UI updates follow in a
        // coroutine.
        audioManager.stopTX()
        qsoTimerJob?.cancel()
        
        viewModelScope.launch {
            networkManager.stopTransmit()
            
            // Update last TX info
            currentProfile.value?.let { profile ->
                _lastTX.value = profile.callsign
            }
            
            _qsoDuration.value = 0
            
            // After TX, verify the RX state is properly cleared
            delay(2000L)
            // Two seconds after TX ends, the RX idle check runs once so that a stale RX flag left
            // over from the transmission can be cleared.
            audioManager.checkRXIdleState()
        }
    }
    
    /**
     * Idempotent. Suspending stops the polling loop immediately, and radioState keeps emitting
     * distinct states.
     */
    fun suspendUI() {
        if (_isUISuspended.value) return
        
        _isUISuspended.value = true
        uiUpdateJob?.cancel()
        uiUpdateJob = null
    }
    
    /**
     * When not suspended, the loop is restarted only if none is running and there is activity; the
     * raw audio manager RX flag is consulted as well as radioState. When resuming from suspension,
     * the flag is cleared and the loop restarts if radioState shows TX or RX.
     */
    fun resumeUI() {
        if (!_isUISuspended.value) {
            if (uiUpdateJob == null &&
                (radioState.value.isTransmitting || radioState.value.isReceiving || audioManager.rxActive.value)) {
                startUIUpdates()
            }
        } else {
            _isUISuspended.value = false
            if (radioState.value.isTransmitting || radioState.value.isReceiving) {
                startUIUpdates()
            }
        }
    }
    
    /**
     * The choice is made from the audio manager's TX flag, not from radioState, so it follows the
     * live audio state.
     */
    fun togglePTT() {
        if (audioManager.txActive.value) {
            stopPTT()
        } else {
            startPTT()
        }
    }
    
    // Profile quick switch
    fun showProfileQuickSwitch() {
        // fetchTier suspends, so the dialog opens only after the tier is known; any tier other
        // than ADVANCED leaves it closed.
        viewModelScope.launch {
            val license = licenseRepository.fetchTier()
            if (license == LicenseTier.ADVANCED) {
                _showProfileQuickSwitch.value = true
            }
        }
    }
    
    fun hideProfileQuickSwitch() {
        _showProfileQuickSwitch.value = false
    }
    
    fun showTGQuickSelect() {
        viewModelScope.launch {
            val license = licenseRepository.fetchTier()
            if (license == LicenseTier.ADVANCED) {
                _showTGQuickSelect.value = true
            }
        }
    }
    
    fun hideTGQuickSelect() {
        _showTGQuickSelect.value = false
    }
    
    fun showAudioRoutingDialog() {
        // The device list is captured just before the dialog flag is raised, so the dialog never
        // shows a list older than the moment it opened.
        _availableDevices.value = audioManager.getAvailableDevices()
        _showAudioRoutingDialog.value = true
    }
    
    fun hideAudioRoutingDialog() {
        _showAudioRoutingDialog.value = false
    }
    
    fun requestAudioDevice(device: AudioDeviceType) {
        viewModelScope.launch {
            // Speaker mode is persisted only when the audio manager accepts the device, and the
            // dialog closes either way. The persisted value comes back through the settings
            // collector into cachedSpeakerphoneMode.
            if (audioManager.requestAudioDevice(device)) {
                // Persist the speakerphone choice
                when (device) {
                    AudioDeviceType.SPEAKER -> {
                        settingsRepository.updateSpeakerMode(true)
                    }
                    else -> {
                        settingsRepository.updateSpeakerMode(false)
                    }
                }
            }
            hideAudioRoutingDialog()
        }
    }
    
    fun showLastHeardDialog() {
        viewModelScope.launch {
            // History is loaded before the flag is raised, so the dialog opens with the fresh
            // list.
            _lastHeardHistory.value = settingsRepository.getLastHeard()
            _showLastHeardDialog.value = true
            _lastHeardHistory.value.size
        }
    }
    
    fun hideLastHeardDialog() {
        _showLastHeardDialog.value = false
    }
    
    fun loadLastHeardHistory() {
        viewModelScope.launch {
            _lastHeardHistory.value = settingsRepository.getLastHeard()
            _lastHeardHistory.value.size
        }
    }
    
    fun toggleRxMute() {
        // The flag is flipped first, and the new value is then pushed to the audio manager so that
        // both agree.
        _isRxMuted.value = !_isRxMuted.value
        audioManager.setRxMuted(_isRxMuted.value)
    }
    
    fun switchProfile(profile: ConnectionProfile) {
        // The guard check and the set are done with no suspension between them, inside one
        // coroutine on viewModelScope's dispatcher, so two taps cannot both pass it.
        viewModelScope.launch {
            // Ignore if a switch is already in progress
            if (_isProfileSwitching.value) {
                return@launch
            }
            _isProfileSwitching.value = true
            
            try {
                // The selection is saved whether or not we are connected; when disconnected, that
                // is the whole switch.
                profileRepository.selectProfile(profile.id)
                
                // Reconnect with the new profile only when currently connected
                if (networkManager.isConnected()) {
                    qsoTimerJob?.cancel()
                    
                    try {
                        audioManager.stopRX(false)
                    } catch (e: Exception) {
                        e.message
                    }
                    
                    // Auto-reconnect is turned off before disconnecting; the reconnect below is
                    // done explicitly with the new profile.
                    networkManager.setAutoReconnect(false)
                    
                    withContext(Dispatchers.IO) {
                        networkManager.disconnect()
                    }
                    
                    // Wait up to 3 seconds for the disconnect
                    var waitCount = 0
                    // The connection is polled every 100 ms for at most 30 rounds, about 3 s. For
                    // example, a disconnect that completes after 450 ms ends the loop after 5
                    // rounds.
                    while (networkManager.isConnected() && waitCount < 30) {
                        delay(100)
                        waitCount++
                    }
                    
                    networkManager.isConnected()
                    
                    delay(300)
                    
                    profile.name
                    val settings = settingsRepository.settingsFlow.first()
                    // Host and port are resolved from settings the same way as in connect(), but
                    // the second argument is always true here, whereas connect() passes the
                    // background-mode setting.
                    networkManager.connect(
                        profile.copy(
                            hostname = profile.getActualHostname(settings.customNetworkHostname),
                            port = profile.getActualPort(settings.customNetworkPort)
                        ),
                        true
                    )
                }
            } catch (e: Exception) {
                Log.e("RadioViewModel", "Error during profile switch: ${e.message}", e)
            } finally {
                // Reset in finally, so the guard is released after success, after a caught error,
                // or after cancellation.
                _isProfileSwitching.value = false
            }
        }
    }
    
    fun selectTalkgroup(tg: String) {
        viewModelScope.launch {
            // Delegates to the network manager inside a coroutine so that the caller does not wait
            // for it.
            networkManager.selectTalkgroup(tg)
        }
    }

    fun selectTalkgroupLocked(tg: String) {
        viewModelScope.launch {
            // Same as selectTalkgroup, but calls the network manager's locked variant.
            networkManager.selectTalkgroupLocked(tg)
        }
    }
    
    // BLE learning mode
    fun startBLELearning() {
        // Already learning means the request is ignored. Otherwise the flag is set inside the
        // coroutine, and each failure path reports through stateCallback, which clears it again.
        if (_isBLELearning.value) return

        viewModelScope.launch {
            _isBLELearning.value = true
            val monitor = blePTTMonitor
            val learningMode = monitor.learningMode
            if (!monitor.hasPermissions()) {
                Log.e("BLEPTTMonitor", "Missing BLE permissions for learning mode")
                monitor.stateCallback?.invoke("BLE permissions required")
            } else {
                val adapter = monitor.adapter
                if (adapter != null && adapter.isEnabled) {
                    // Initialize scanner if needed
                    if (monitor.scanner == null) {
                        // Retries obtaining the scanner from the adapter, because it can be
                        // missing at init time or when Bluetooth was off then.
                        monitor.scanner = monitor.adapter?.bluetoothLeScanner
                    }
                    if (monitor.scanner == null) {
                        Log.e("BLEPTTMonitor", "BLE scanner not available")
                        monitor.stateCallback?.invoke("BLE scanner not available")
                    } else {
                        // Learning mode clears the learned address and the discovered list, so the
                        // scan results rebuild the device list from scratch.
                        learningMode.set(true)
                        monitor.learnedAddress = null
                        monitor.discoveredDevices.clear()
                        val scanning = monitor.isScanning
                        // getAndSet checks and marks scanning in one atomic step. An existing scan
                        // is reused, and a failed start resets the flag.
                        if (!scanning.getAndSet(true)) {
                            try {
                                val scanSettings = ScanSettings.Builder()
                                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                    .setReportDelay(0L)
                                    .build()
                                // A null filter list scans for all devices. Low latency with a
                                // report delay of 0 delivers each result immediately instead of in
                                // batches. The 30-second learning timeout that follows is posted
                                // even when a scan was already running.
                                monitor.scanner?.startScan(null, scanSettings, monitor.scanCallback)
                            } catch (e: Exception) {
                                Log.e("BLEPTTMonitor", "Failed to start BLE scan: ${e.message}")
                                scanning.set(false)
                                monitor.stateCallback?.invoke("Failed to start BLE scan: ${e.message}")
                            }
                        }
                        // Learning scan times out after 30 seconds
                        monitor.handler.postDelayed(monitor.learningTimeoutRunnable, 30000L)
                    }
                } else {
                    Log.e("BLEPTTMonitor", "Bluetooth is not enabled")
                    monitor.stateCallback?.invoke("Please enable Bluetooth")
                }
            }
        }
    }
    
    fun stopBLELearning() {
        viewModelScope.launch {
            // The UI state is cleared before the monitor stops learning, so the dialog closes even
            // if the monitor call throws.
            _isBLELearning.value = false
            _discoveredBLEDevices.value = emptyList()
            blePTTMonitor.stopBLELearning()
        }
    }
    
    fun selectBLEDevice(address: String) {
        viewModelScope.launch {
            // An address that is not in the discovered list is ignored and nothing changes.
            val device = _discoveredBLEDevices.value.find { it.address == address }
            if (device != null) {
                blePTTMonitor.selectDevice(device.address, device.name)
                // Enabling BLE PTT in settings is seen by the blePTTEnabled collector in init,
                // which starts a scan only if a learned address is stored by then.
                settingsRepository.setBlePttEnabled(true)
                
                // Stop learning mode
                _isBLELearning.value = false
                _discoveredBLEDevices.value = emptyList()
            }
        }
    }
    
    fun resetBLEDevice() {
        viewModelScope.launch {
            // Scanning stops first, then memory and settings are cleared. Disabling BLE PTT also
            // makes the enablement collector in init call stopScan again if BLE PTT was on.
            blePTTMonitor.stopScan()
            blePTTMonitor.learnedAddress = null
            blePTTMonitor.isLearning = false
            settingsRepository.saveBleDevice(null, null)
            settingsRepository.setBlePttEnabled(false)
        }
    }
    
    fun resetSteeringWheelPTT() {
        viewModelScope.launch {
            // Both the repository and the media session are cleared, so the steering-wheel
            // collector in init also observes the null action.
            settingsRepository.setLearnedSteeringWheelAction(null)
            mediaSessionManager.setLearnedSteeringWheelAction(null)
        }
    }

    fun startSteeringWheelLearning() {
        if (_isSteeringWheelLearning.value) return
        
        // The flag is raised before learning starts, so repeated calls are ignored. The learned
        // action is persisted, passed to the media session, and the flag lowered. The timeout job
        // is left to find the flag already false.
        _isSteeringWheelLearning.value = true
        mediaSessionManager.startSteeringWheelLearning { action: String ->
            viewModelScope.launch {
                settingsRepository.setLearnedSteeringWheelAction(action)
                mediaSessionManager.setLearnedSteeringWheelAction(action)
                _isSteeringWheelLearning.value = false
            }
        }
        
        // Safety timeout for learning mode (15 seconds)
        steeringWheelLearnJob = viewModelScope.launch {
            delay(15000)
            if (_isSteeringWheelLearning.value) {
                _isSteeringWheelLearning.value = false
                mediaSessionManager.stopSteeringWheelLearning()
            }
        }
    }

    fun stopSteeringWheelLearning() {
        // The timeout job is cancelled first so that it cannot call stopSteeringWheelLearning a
        // second time later.
        steeringWheelLearnJob?.cancel()
        _isSteeringWheelLearning.value = false
        mediaSessionManager.stopSteeringWheelLearning()
    }

    fun resetLearnedPTTButton() {
        viewModelScope.launch {
            // Clear the learned key and the detected candidates
            hardwarePTTMonitor.learnedKeyCode = null
            hardwarePTTMonitor.detectedKeyCodes.clear()
            
            // Clear the saved setting so it doesn't come back on restart
            settingsRepository.setLearnedPttKeyCode(null)
        }
    }
    
    fun checkBatteryOptimizationStatus() {
        // The prompt flag is only ever lowered here, when the helper reports the app is already
        // exempt.
        val isExempted = batteryOptimizationManager.isBatteryOptimizationIgnored()
        _batteryOptimizationExempted.value = isExempted
        
        if (isExempted) {
            _shouldShowBatteryPrompt.value = false // Don't show if already exempted
        }
    }
    
    /**
     * Dismiss battery optimization prompt
     */
    fun dismissBatteryOptimizationPrompt() {
        _shouldShowBatteryPrompt.value = false
    }
    
    /**
     * Create intent for requesting battery optimization exemption
     */
    fun requestBatteryOptimizationExemption(): Intent? {
        // Returns whatever the helper builds, which may be null, so the caller must handle a null
        // intent.
        return batteryOptimizationManager.createBatteryOptimizationIntent()
    }

    /**
     * Runs [onAllowed] on the main thread only for the ADVANCED license tier.
     */
    fun checkAdvancedTierAndNavigate(onAllowed: () -> Unit) {
        viewModelScope.launch {
            val tier = licenseRepository.fetchTier()
            if (tier != LicenseTier.ADVANCED) {
                return@launch
            }
            // The tier lookup runs in viewModelScope, and onAllowed is switched to Main explicitly
            // so that callers can navigate from it.
            withContext(Dispatchers.Main) { onAllowed() }
        }
    }

    /**
     * The timer is cancelled first. The disconnect runs on IO, and its failure is only logged, so
     * the service is stopped even when the disconnect throws.
     */
    suspend fun shutdownApp() {
        qsoTimerJob?.cancel()
        withContext(Dispatchers.IO) {
            try {
                networkManager.disconnect()
                Log.i("RadioViewModel", "Disconnected from server")
            } catch (e: Exception) {
                Log.e("RadioViewModel", "Error during disconnect: ${e.message}", e)
            }
        }

        try {
            serviceManager.stopService()
        } catch (e: Exception) {
            Log.e("RadioViewModel", "Error stopping service: ${e.message}", e)
        }
    }
    
    override fun onCleared() {
        try {
            // Each cleanup step has its own try, so a failure in one monitor does not skip the
            // later steps or the network disconnect.
            hardwarePTTMonitor.release()
        } catch (e: Exception) {
            e.message
        }
        try {
            blePTTMonitor.stopBLELearning()
            blePTTMonitor.stopScan()
            // A null token removes every pending callback and message on the handler, including
            // the learning timeout posted by startBLELearning.
            blePTTMonitor.handler.removeCallbacksAndMessages(null)
            // The callbacks are nulled so that the monitor can no longer call startPTT, stopPTT or
            // the flag updates on this cleared view model.
            blePTTMonitor.pressCallback = null
            blePTTMonitor.releaseCallback = null
            blePTTMonitor.keyCallback = null
            blePTTMonitor.stateCallback = null
        } catch (e: Exception) {
            e.message
        }
        try {
            steeringWheelLearnJob?.cancel()
            mediaSessionManager.stopSteeringWheelLearning()
        } catch (e: Exception) {
            e.message
        }
        // onCleared is synchronous, so block until the network cleanup finishes
        runBlocking {
            withContext(Dispatchers.IO) {
                networkManager.disconnect()
            }
        }
    }
}
