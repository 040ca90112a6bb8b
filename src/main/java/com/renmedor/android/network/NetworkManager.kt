package com.renmedor.android.network

import android.content.Context
import android.os.PowerManager
import app.core.ConnectionState as CoreConnectionState
import app.core.HeartbeatScheduler
import app.core.PersistentLogger
import app.core.ProfileRepository
import app.core.QuadCoreRuntime
import app.core.SettingsCollector
import app.core.SettingsRepository
import app.core.TcpConnectionManager
import app.core.TcpDisconnectJob
import app.core.UdpAudioManager
import app.core.UdpFlushSamplesCoroutine
import app.core.selectTgJob
import app.core.startUdpAudio
import com.renmedor.android.audio.ConnectionSoundPlayer
import com.renmedor.android.audio.ThreadPriorityManager
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.network.model.AudioPacketData
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.network.model.TCPConnectionState
import com.renmedor.android.service.ServiceManager
import com.renmedor.android.system.DozeStateMonitor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's link to the reflector: one TCP session (TcpConnectionManager) and the UDP audio
 * channel beside it (UdpAudioManager). It connects with a profile, opens UDP once the server has
 * given the client id, answers the heartbeat alarms, keys and unkeys transmissions, selects
 * talkgroups, tracks who is talking, and reconnects with backoff after a drop or a network change.
 * The screens, the service and the car screens read its state flows.
 */
@Singleton
class NetworkManager @Inject constructor(
    @ApplicationContext private val context: Context,
    val tcpManager: TcpConnectionManager,
    val udpManager: UdpAudioManager,
    private val serviceManager: ServiceManager,
    private val priorityManager: ThreadPriorityManager,
    val networkChangeMonitor: NetworkChangeMonitor,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    val heartbeatAlarmManager: HeartbeatScheduler,
    private val rolinkApiManager: RolinkApiManager,
    private val dozeStateMonitor: DozeStateMonitor,
    val persistentLogger: PersistentLogger,
    val connectionSoundPlayer: ConnectionSoundPlayer
) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val _connectionState = MutableStateFlow(CoreConnectionState.DISCONNECTED)
    val connectionState: StateFlow<CoreConnectionState> = _connectionState.asStateFlow()

    val _reconnectState = MutableStateFlow<ConnectionState>(ConnectionState.Idle.INSTANCE)
    val reconnectState: StateFlow<ConnectionState> = _reconnectState.asStateFlow()

    /** The callsign talking on the selected TG ("" when none), or the real name behind a gateway. */
    val _currentTalker = MutableStateFlow("")
    val currentTalker: StateFlow<String> = _currentTalker.asStateFlow()
    /** The talker (its looked-up name, when there is one) as it was when it stopped: RadioViewModel's last-heard entry. */
    @Volatile var stoppedTalker = ""

    private val _currentSelectedTG = MutableStateFlow("")
    val currentSelectedTG: StateFlow<String> = _currentSelectedTG.asStateFlow()

    val networkType: StateFlow<NetworkChangeMonitor.NetworkSnapshot> = networkChangeMonitor.networkType
    val isNetworkAvailable: StateFlow<Boolean> = networkChangeMonitor.isNetworkAvailable

    private val _events = MutableSharedFlow<NetworkEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<NetworkEvent> = _events.asSharedFlow()

    /** Opus frames from the other nodes on the selected TG, as the UDP receive loop decodes them. */
    val audioReceived: SharedFlow<AudioPacketData> = udpManager.packets

    var autoReconnectEnabled = true
    var currentProfile: ConnectionProfile? = null
    var backgroundMode = false
        private set

    val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    var reconnectWakeLock: PowerManager.WakeLock? = null
    var networkChangeWakeLock: PowerManager.WakeLock? = null

    /** Held while a connection is built or torn down, so the two never interleave. */
    val connectionLock = Mutex()

    /** Health checks in a row without any message from the server; reset by every message. */
    @Volatile var missedHeartbeats = 0

    /** Seconds a temporarily selected TG stays without activity before the default TG returns. */
    @JvmField var cachedTgSelectTimeout = 30
    /** ADVANCED tier: activity on a monitored TG selects it while the node is idle. */
    @JvmField var cachedHasMultiTGFeature = false

    @Volatile private var transmitting = false
    @Volatile private var userDisconnected = false
    @Volatile private var parrotFilter = false
    @Volatile private var pendingQsy: UInt? = null
    /** Whether a TG select countdown was running when the node was keyed. */
    @Volatile private var countdownHeld = false
    @Volatile private var lastServerMessageAt = System.nanoTime()
    private var lastDisconnectReason: String? = null
    private val rxTalkers = ConcurrentHashMap.newKeySet<String>()
    private var reconnectJob: Job? = null
    private var healthJob: Job? = null
    private var tgSelectJob: Job? = null

    init {
        // Subscribed before anything can connect: the TCP events are not replayed.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            tcpManager.events.collect { handleTcpEvent(it) }
        }
        scope.launch { settingsRepository.settingsFlow.collect(SettingsCollector(this@NetworkManager)) }
        tcpManager.onMessageReceived = {
            lastServerMessageAt = System.nanoTime()
            missedHeartbeats = 0
        }
        networkChangeMonitor.startMonitoring { old, new -> onNetworkChanged(old, new) }
    }

    // ===== Connect and disconnect =====

    /** Starts the radio service and connects with the profile; a failure hands over to the reconnect loop (not a refused login). */
    suspend fun connect(profile: ConnectionProfile, backgroundMode: Boolean = false) {
        serviceManager.startService()
        stopAutoReconnect()
        if (isConnected() || tcpManager.currentState != TCPConnectionState.DISCONNECTED) disconnect(userInitiated = false)
        currentProfile = profile
        this.backgroundMode = backgroundMode
        userDisconnected = false
        autoReconnectEnabled = true
        _reconnectState.value = ConnectionState.Idle.INSTANCE
        if (!attemptConnection() && !userDisconnected && lastDisconnectReason != AUTH_FAILED) {
            startAutoReconnect(false, "Connection failed", 0L)
        }
    }

    /**
     * One attempt with the current profile: the TCP handshake up to server info, then UDP. True
     * once connected. The reconnect loop calls it too.
     */
    suspend fun attemptConnection(): Boolean = connectionLock.withLock {
        val profile = currentProfile ?: return@withLock false
        if (isConnected()) return@withLock true
        _connectionState.value = CoreConnectionState.CONNECTING
        lastDisconnectReason = null
        val tier = runCatching { settingsRepository.currentLicenseTier().name }.getOrDefault("FREE")
        val result = tcpManager.connectToServer(
            profile.hostname, profile.port, profile.callsign, profile.authKey,
            profile.talkgroup, profile.monitoredTalkgroups, tier
        )
        // The TCP manager ends every handshake in CONNECTED, or DISCONNECTED/FAILED (refused
        // login, wrong codec, dropped socket, its own 120 s limit).
        val handshake = if (result.isFailure) null else withTimeoutOrNull(HANDSHAKE_TIMEOUT_MS) {
            var state = tcpManager.currentState
            while (state != TCPConnectionState.CONNECTED && state != TCPConnectionState.DISCONNECTED &&
                state != TCPConnectionState.FAILED) {
                delay(50)
                state = tcpManager.currentState
            }
            state
        }
        if (handshake != TCPConnectionState.CONNECTED || userDisconnected) {
            if (tcpManager.currentState != TCPConnectionState.DISCONNECTED) tcpManager.disconnectSafely()
            _connectionState.value = CoreConnectionState.DISCONNECTED
            return@withLock false
        }
        onConnected(profile)
        true
    }

    private suspend fun onConnected(profile: ConnectionProfile) {
        missedHeartbeats = 0
        lastServerMessageAt = System.nanoTime()
        _currentSelectedTG.value = defaultTg(profile)?.toString() ?: ""
        // UDP goes to the same server and port; the client id marks each datagram as ours
        val server = tcpManager.serverAddress?.hostAddress
        val udp = if (server == null) Result.failure(IllegalStateException("no server address"))
            else udpManager.startUdpAudio(tcpManager.clientId.toInt(), server, profile.port)
        if (udp.isFailure) persistentLogger.logNetwork("ERROR", "UDP start failed: ${udp.exceptionOrNull()?.message}", null)
        // The first heartbeat tells the server where to send this node's audio
        scope.launch { UdpRefreshTask(this@NetworkManager).run() }
        startHeartbeatHealthMonitor()
        _reconnectState.value = ConnectionState.Idle.INSTANCE
        _connectionState.value = CoreConnectionState.CONNECTED
        persistentLogger.logNetwork("INFO", "Connected to ${profile.hostname}:${profile.port} as ${profile.callsign}", null)
    }

    suspend fun disconnect(userInitiated: Boolean = true) {
        if (userInitiated) userDisconnected = true
        stopAutoReconnect()
        _reconnectState.value = ConnectionState.Idle.INSTANCE
        markDisconnectReason(if (userInitiated) "user_disconnect" else "reconnect", "", force = true)
        if (isConnected()) stopTransmit()
        // Set before the socket closes, so its end is not taken for a lost connection
        _connectionState.value = CoreConnectionState.DISCONNECTED
        teardown()
        TcpDisconnectJob(tcpManager).run()
    }

    fun isConnected(): Boolean = _connectionState.value == CoreConnectionState.CONNECTED

    /** Everything beside the TCP socket: monitors, UDP, RX and TX state (the service cancels the heartbeat alarms). */
    private suspend fun teardown() {
        stopHeartbeatHealthMonitor()
        stopTGSelectCountdown()
        transmitting = false
        pendingQsy = null
        udpManager.disconnect()
        clearAllRXState()
        _currentSelectedTG.value = ""
    }

    /** The link died under a live session (server gone, socket error, heartbeats missing). */
    private suspend fun onConnectionLost(reason: String, detail: String) {
        if (!_connectionState.compareAndSet(CoreConnectionState.CONNECTED, CoreConnectionState.DISCONNECTED)) return
        markDisconnectReason(reason, detail, force = false)
        teardown()
        tcpManager.disconnectSafely()
        _events.emit(NetworkEvent.Disconnected)
        if (!userDisconnected) startAutoReconnect(false, "Connection lost", 0L)
    }

    fun markDisconnectReason(reason: String, detail: String, force: Boolean) {
        if (lastDisconnectReason != null && !force) return
        lastDisconnectReason = reason
        persistentLogger.logNetwork("INFO", "Disconnect reason: $reason${if (detail.isEmpty()) "" else " ($detail)"}", null)
    }

    private suspend fun handleTcpEvent(event: NetworkEvent) {
        when (event) {
            is NetworkEvent.Disconnected -> {
                // Only a drop of the live session counts; a user disconnect or a failed attempt
                // has set the state already.
                onConnectionLost("connection_lost", "TCP session ended")
                return
            }
            is NetworkEvent.AuthenticationError -> {
                // Wrong credentials don't mend themselves: no retries
                markDisconnectReason(AUTH_FAILED, event.message, force = true)
                cancelReconnect()
            }
            is NetworkEvent.TalkerStarted -> onTalkerStarted(event)
            is NetworkEvent.TalkerStopped -> onTalkerStopped(event)
            else -> {}
        }
        _events.emit(event)
    }

    // ===== Reconnect =====

    fun setAutoReconnect(enabled: Boolean) {
        autoReconnectEnabled = enabled
        if (!enabled) stopAutoReconnect()
    }

    /** Starts the backoff loop unless one runs; withInitialDelay waits delayMs before the first try. */
    fun startAutoReconnect(withInitialDelay: Boolean, delayMessage: String, delayMs: Long) {
        if (!autoReconnectEnabled || currentProfile == null || reconnectJob?.isActive == true) return
        reconnectJob = scope.launch {
            ReconnectLoop(if (withInitialDelay) delayMs else 0L, this@NetworkManager, delayMessage).run(this)
        }
    }

    fun stopAutoReconnect() {
        reconnectJob?.cancel()
        reconnectJob = null
    }

    fun cancelReconnect() {
        stopAutoReconnect()
        _reconnectState.value = ConnectionState.Idle.INSTANCE
        // An attempt cut off midway leaves CONNECTING and its half-open socket behind
        if (_connectionState.compareAndSet(CoreConnectionState.CONNECTING, CoreConnectionState.DISCONNECTED)) {
            scope.launch { tcpManager.disconnectSafely() }
        }
    }

    fun retryNow() {
        stopAutoReconnect()
        autoReconnectEnabled = true
        userDisconnected = false
        startAutoReconnect(false, "Retrying", 0L)
    }

    private fun onNetworkChanged(old: NetworkChangeMonitor.NetworkSnapshot, new: NetworkChangeMonitor.NetworkSnapshot) {
        if (currentProfile == null || userDisconnected || !autoReconnectEnabled) return
        if (!isConnected() && reconnectJob?.isActive != true) return
        // Set first, so the TCP drop the handler causes is not taken for a lost connection
        _connectionState.value = CoreConnectionState.DISCONNECTED
        networkChangeWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RenmeDor::NetworkChangeWakeLock").apply {
            setReferenceCounted(false)
            acquire(30_000L)
        }
        scope.launch { NetworkChangeHandler(this@NetworkManager, old, new).run() }
    }

    // ===== Heartbeats =====

    suspend fun sendTCPHeartbeat() {
        if (isConnected()) tcpManager.sendPing()
    }

    fun sendUDPHeartbeat() {
        if (isConnected()) udpManager.sendHeartbeat()
    }

    /** The server sends a heartbeat every 10 s: three checks in a row without a message end the session. */
    private fun startHeartbeatHealthMonitor() {
        healthJob?.cancel()
        healthJob = scope.launch {
            while (isActive) {
                delay(HEALTH_CHECK_MS)
                if (System.nanoTime() - lastServerMessageAt > HEALTH_CHECK_MS * 1_000_000) missedHeartbeats++
                if (missedHeartbeats >= 3) {
                    val detail = "no message from the server for ${missedHeartbeats * HEALTH_CHECK_MS / 1000} s"
                    // Run apart from this job: the teardown cancels it
                    scope.launch { onConnectionLost("heartbeat_timeout", detail) }
                    break
                }
            }
        }
    }

    fun stopHeartbeatHealthMonitor() {
        healthJob?.cancel()
        healthJob = null
    }

    // ===== Transmit =====

    /** Keys the node. A node on no TG returns to its default TG first; false if that fails. */
    suspend fun startTransmit(): Boolean {
        if (!isConnected()) return false
        if (transmitting) return true
        val selected = QuadCoreRuntime.parseTgString(_currentSelectedTG.value) ?: 0u
        if (selected == 0u) {
            val default = currentProfile?.let { defaultTg(it) } ?: return false
            if (!select(default.toInt(), temporary = false)) return false
        }
        countdownHeld = tgSelectJob?.isActive == true
        stopTGSelectCountdown()
        transmitting = true
        return true
    }

    /**
     * Unkeys: sends the UDP flush so the server ends the talk at once, then applies a QSY that
     * came in during the transmission.
     */
    suspend fun stopTransmit() {
        val wasTransmitting = transmitting
        transmitting = false
        if (!isConnected()) return
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, UdpFlushSamplesCoroutine(udpManager, null) as suspend CoroutineScope.() -> Any?)
        val qsy = pendingQsy
        pendingQsy = null
        if (qsy != null) selectTalkgroupForQsy(qsy)
        else if (wasTransmitting && countdownHeld) restartTGSelectCountdown()
    }

    fun isCurrentlyTransmitting(): Boolean = transmitting

    /** One encoded frame from the microphone; dropped unless keyed. */
    fun sendAudioDirect(opusData: ByteArray) {
        if (transmitting) udpManager.send(opusData)
    }

    // ===== Talkgroups =====

    /** Selects a TG for now: without activity the default TG returns after cachedTgSelectTimeout. */
    suspend fun selectTalkgroup(tg: String): Boolean =
        QuadCoreRuntime.parseTgString(tg)?.let { select(it.toInt(), temporary = true) } ?: false

    suspend fun selectTalkgroup(tg: Int): Boolean = select(tg, temporary = true)

    /** Selects a TG that stays until another is selected. */
    suspend fun selectTalkgroupLocked(tg: String): Boolean =
        QuadCoreRuntime.parseTgString(tg)?.let { select(it.toInt(), temporary = false) } ?: false

    suspend fun selectTalkgroupForQsy(tg: UInt): Boolean = select(tg.toInt(), temporary = true)

    /** A QSY that arrives while transmitting waits for stopTransmit. */
    fun setPendingQsy(tg: UInt) {
        pendingQsy = tg
    }

    private suspend fun select(tg: Int, temporary: Boolean): Boolean {
        if (!isConnected() || !selectTgJob(tcpManager, tg)) return false
        _currentSelectedTG.value = tg.toUInt().toString()
        if (temporary) restartTGSelectCountdown() else stopTGSelectCountdown()
        return true
    }

    private fun restartTGSelectCountdown() {
        stopTGSelectCountdown()
        val default = currentProfile?.let { defaultTg(it) } ?: return
        if (cachedTgSelectTimeout <= 0 || _currentSelectedTG.value == default.toString()) return
        tgSelectJob = scope.launch {
            delay(cachedTgSelectTimeout * 1000L)
            if (!transmitting) select(default.toInt(), temporary = false)
        }
    }

    fun stopTGSelectCountdown() {
        tgSelectJob?.cancel()
        tgSelectJob = null
    }

    private fun defaultTg(profile: ConnectionProfile): UInt? = QuadCoreRuntime.parseTgString(profile.talkgroup)?.takeIf { it != 0u }

    // ===== Talkers =====

    private suspend fun onTalkerStarted(event: NetworkEvent.TalkerStarted) {
        val selected = QuadCoreRuntime.parseTgString(_currentSelectedTG.value)
        if (event.talkgroup != 0u && event.talkgroup != selected) {
            // Activity on a monitored TG: an idle ADVANCED node follows it for a while
            if (!cachedHasMultiTGFeature || transmitting || _currentTalker.value.isNotEmpty()) return
            if (!select(event.talkgroup.toInt(), temporary = true)) return
        } else if (tgSelectJob?.isActive == true) {
            restartTGSelectCountdown()
        }
        rxTalkers.add(event.callsign)
        _currentTalker.value = event.callsign
        currentProfile?.let { rolinkApiManager.checkAndFetchCallsign(it.hostname, event.callsign, TalkerStartedCallsignAssigner(event, this)) }
    }

    private fun onTalkerStopped(event: NetworkEvent.TalkerStopped) {
        if (event.callsign !in rxTalkers) return
        rolinkApiManager.stopFetch()
        stoppedTalker = _currentTalker.value
        _currentTalker.value = ""
        if (tgSelectJob?.isActive == true) restartTGSelectCountdown()
    }

    /** Whether audio of this talker should be played: it talks on the selected TG (parrots filtered out on request). */
    fun shouldStartRX(callsign: String): Boolean =
        callsign in rxTalkers && !(parrotFilter && callsign.contains("PARROT", ignoreCase = true))

    /** Forgets the talker; true if it was being received. */
    fun clearRXTalker(callsign: String): Boolean = rxTalkers.remove(callsign)

    fun clearAllRXState() {
        rxTalkers.clear()
        rolinkApiManager.stopFetch()
        _currentTalker.value = ""
    }

    fun setParrotFilter(enabled: Boolean) {
        parrotFilter = enabled
    }

    companion object {
        private const val AUTH_FAILED = "auth_failed"
        private const val HANDSHAKE_TIMEOUT_MS = 125_000L
        private const val HEALTH_CHECK_MS = 10_000L
    }
}
