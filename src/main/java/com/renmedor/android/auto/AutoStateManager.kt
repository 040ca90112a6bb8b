package com.renmedor.android.auto

import app.core.AppLogger
import app.core.ConnectionState
import app.core.ProfileRepository
import app.core.SettingsRepository
import app.core.StringUtils
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.network.NetworkManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Singleton bridge between the Android Auto car UI and the main app.
 *
 * Car UI reads state from this bridge and calls methods to control audio/network.
 * State is populated from the real AudioManager/NetworkManager via injection.
 */
@Singleton
class AutoStateManager @Inject constructor(
    private val audioManager: AudioManager,
    private val networkManager: NetworkManager,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository
) {

    companion object {
        private const val TAG = "AutoStateManager"
    }

    /**
     * SupervisorJob keeps one failed child, such as a PTT launch, from cancelling the timer
     * collector and later launches in this scope.
     */
    private val initScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var qsoTimerJob: Job? = null

    // Real state from AudioManager/NetworkManager (injected, not stubbed)
    val connectionState: StateFlow<ConnectionState> = networkManager.connectionState
    val txActive: StateFlow<Boolean> = audioManager.txActive
    val rxActive: StateFlow<Boolean> = audioManager.rxActive
    val currentTalker: StateFlow<String> = networkManager.currentTalker
    val currentSelectedTG: StateFlow<String> = networkManager.currentSelectedTG
    val txLevel: StateFlow<Float> = audioManager.txAudioLevel
    val rxLevel: StateFlow<Float> = audioManager.rxAudioLevel
    val txPeakLevel: StateFlow<Float> = audioManager.txPeakLevel
    val rxPeakLevel: StateFlow<Float> = audioManager.rxPeakLevel

    // Profile info (updated on switch/connect)
    private val _currentProfileName = MutableStateFlow("")
    val currentProfileName: StateFlow<String> = _currentProfileName.asStateFlow()

    private val _localCallsign = MutableStateFlow("")
    val localCallsign: StateFlow<String> = _localCallsign.asStateFlow()

    // Device state
    val currentDevice: StateFlow<AudioDeviceType> = audioManager.currentDevice

    // RX mute (local, applied through AudioManager)
    private val _rxMutedState = MutableStateFlow(false)
    val rxMutedState: StateFlow<Boolean> = _rxMutedState.asStateFlow()
    @Volatile
    var isRxMuted = false
        private set

    // QSO timer: counts seconds while TX or RX is active, resets when both are idle
    private val _qsoDuration = MutableStateFlow(0)
    val qsoDuration: StateFlow<Int> = _qsoDuration.asStateFlow()

    init {
        // Run the QSO timer while TX or RX is active, reset it when both are idle
        initScope.launch {
            // The combined value can emit true twice in a row, for example when RX starts during
            // TX. The timer restarts but the count carries on, because it is only reset on false.
            combine(txActive, rxActive) { tx, rx -> tx || rx }
                .collect { active ->
                    qsoTimerJob?.cancel()
                    if (active) {
                        // This launch is a child of the collector coroutine. Cancelling the
                        // previous job first means only one timer ever increments the counter.
                        qsoTimerJob = launch {
                            while (true) {
                                delay(1000)
                                _qsoDuration.value = _qsoDuration.value + 1
                            }
                        }
                    } else {
                        // The count is zeroed only when both TX and RX are idle, so a
                        // back-and-forth exchange counts as one QSO.
                        _qsoDuration.value = 0
                    }
                }
        }
    }

    /** Load current profile info from settings + repo. */
    private suspend fun refreshProfileInfo() {
        val profile = getCurrentProfile()
        if (profile != null) {
            _currentProfileName.value = profile.name
            _localCallsign.value = profile.callsign
        }
    }

    /**
     * Connect to the server for the current profile.
     */
    suspend fun connect() {
        try {
            val profiles = profileRepository.profilesFlow.first()
            val settings = settingsRepository.settingsFlow.first()
            val profileId = settings.selectedProfileId
            val profile = profiles.find { it.id == profileId }

            // A missing profile, or one with a blank hostname or auth key, is logged and skipped
            // without throwing, so callers cannot tell it failed.
            if (profile == null || profile.hostname.isBlank() || profile.authKey.isBlank()) {
                AppLogger.warn("$TAG: No valid profile for connect (id=$profileId)")
                return
            }

            _currentProfileName.value = profile.name
            _localCallsign.value = profile.callsign
            AppLogger.debug("$TAG: Connecting to ${profile.name} (${profile.hostname}:${profile.port})")
            networkManager.connect(profile)
        } catch (e: Exception) {
            AppLogger.error(e, "$TAG: connect() failed")
        }
    }

    /**
     * Disconnect from the server.
     */
    suspend fun disconnect() {
        AppLogger.debug("$TAG: Disconnecting from Android Auto")
        networkManager.disconnect(userInitiated = true)
    }

    /**
     * Ensure audio system is initialized before PTT.
     * Called from [startPTT] before transmitting.
     */
    fun ensureAudioInitialized() {
        // Init and pre-warm run only on the first call. Later calls go straight to the profile
        // check.
        if (!audioManager.isInitialized.value) {
            AppLogger.debug("$TAG: Initializing audio system for Android Auto")
            audioManager.initialize()
            audioManager.preWarmAudioCapture()
            // Without the phone's screen nothing else joins audio and network: TX frames out, RX packets in.
            audioManager.setTXNetworkCallback { networkManager.sendAudioDirect(it) }
            audioManager.setRXAudioFlow(networkManager.audioReceived)
            // RX ends only by the idle check, which RadioViewModel runs only with the phone's screen
            initScope.launch {
                while (true) {
                    audioManager.checkTXIdleState()
                    audioManager.checkRXIdleState()
                    delay(500)
                }
            }
        }
        // Also load profile info if missing
        if (_currentProfileName.value.isEmpty()) {
            // This is fire-and-forget, so the name may still be empty when this returns.
            // refreshProfileInfo leaves the values as they are if no profile matches.
            initScope.launch { refreshProfileInfo() }
        }
    }

    /** Get the current profile from settings + repo. */
    suspend fun getCurrentProfile(): ConnectionProfile? {
        val profiles = profileRepository.profilesFlow.first()
        val settings = settingsRepository.settingsFlow.first()
        val profileId = settings.selectedProfileId
        return profiles.find { it.id == profileId }
    }

    /** Get monitored talkgroups for the current profile (includes default TG, without duplicates). */
    suspend fun getMonitoredTalkgroups(): List<String> {
        val profile = getCurrentProfile() ?: return emptyList()
        // The default TG goes in first, and distinct() keeps first occurrences. For example,
        // default "91" with monitored ["3100", "91"] gives ["91", "3100"].
        val tgs = mutableListOf(profile.talkgroup)
        profile.monitoredTalkgroups.forEach { tgs.add(it.tg) }
        return tgs.distinct()
    }

    /** Get all configured profiles. */
    suspend fun getProfiles(): List<ConnectionProfile> = profileRepository.profilesFlow.first()

    /** Switch to a specific talkgroup within the current connection. */
    suspend fun selectTalkgroup(tg: String) {
        AppLogger.debug("$TAG: Selecting TG $tg from Android Auto")
        networkManager.selectTalkgroup(StringUtils.parseTalkgroup(tg))
    }

    /** Start PTT transmission. */
    fun startPTT() {
        // Both checks read current snapshots, so state can change before the launched transmit
        // runs.
        if (connectionState.value != ConnectionState.CONNECTED) {
            AppLogger.warn("$TAG: PTT blocked - not connected")
            return
        }
        if (audioManager.rxActive.value) {
            AppLogger.warn("$TAG: PTT blocked - repeater busy (RX active)")
            return
        }
        ensureAudioInitialized()
        AppLogger.debug("$TAG: PTT START from Android Auto")
        initScope.launch {
            try {
                // Audio TX starts only after the network grants transmit. A refused grant leaves
                // audio idle.
                val granted = networkManager.startTransmit()
                if (granted) {
                    audioManager.startTX()
                }
            } catch (e: Exception) {
                AppLogger.error(e, "$TAG: startPTT failed")
            }
        }
    }

    /** Stop PTT transmission. */
    fun stopPTT() {
        AppLogger.debug("$TAG: PTT STOP from Android Auto")
        initScope.launch {
            try {
                // Audio capture stops before the network transmit is released, the reverse of the
                // start order.
                audioManager.stopTX()
                networkManager.stopTransmit()
            } catch (e: Exception) {
                AppLogger.error(e, "$TAG: stopPTT failed")
            }
        }
    }

    /** Switch to a different connection profile. */
    suspend fun switchProfile(profile: ConnectionProfile) {
        AppLogger.debug("$TAG: Switching to profile: ${profile.name}")
        _currentProfileName.value = profile.name
        _localCallsign.value = profile.callsign
        // The state is read before disconnecting, so it only decides whether to reconnect. If not
        // connected, the profile change is just stored.
        val wasConnected = connectionState.value == ConnectionState.CONNECTED
        if (wasConnected) {
            networkManager.disconnect(userInitiated = true)
        }
        profileRepository.selectProfile(profile.id)
        if (wasConnected) {
            networkManager.connect(profile)
        }
    }

    /** Toggle local RX audio mute. */
    fun toggleRxMute(): Boolean {
        // The new state is written to the field, the flow and AudioManager, and then returned to
        // the caller.
        isRxMuted = !isRxMuted
        _rxMutedState.value = isRxMuted
        audioManager.setRxMuted(isRxMuted)
        AppLogger.debug("$TAG: RX mute toggled: $isRxMuted")
        return isRxMuted
    }
}
