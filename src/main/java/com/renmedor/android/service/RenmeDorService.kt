package com.renmedor.android.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.audio.MediaSessionManager
import com.renmedor.android.lifecycle.AppLifecycleObserver
import com.renmedor.android.network.NetworkManager
import com.renmedor.android.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import app.core.AudioStateTransform
import app.core.BatteryOptimizationHelper
import app.core.ConnectionState
import app.core.RenmeDorServiceBase
import app.core.ConnectionStateCollector2
import app.core.ForegroundStartCompat
import app.core.ForegroundStopCompat
import app.core.HeartbeatScheduler
import app.core.LastRxInfo
import app.core.PersistentLogger
import app.core.SettingsRepository
import yo3tco.renmedor.R

/**
 * Foreground service for RenmeDor audio TX/RX.
 * Provides:
 * - A MediaStyle notification tied to the MediaSession
 * - MediaSession integration
 * - Wake lock handling while audio is active
 */
@AndroidEntryPoint(Service::class)
class RenmeDorService : RenmeDorServiceBase() {

    companion object {
        private const val TAG = "RenmeDorService"
        private const val CHANNEL_ID = "renmedor_service_channel"
        private const val CHANNEL_NAME = "RenmeDor Radio Service"
        private const val WAKE_LOCK_TAG = "RenmeDor::AudioWakeLock"
        private const val DISCONNECT_GRACE_PERIOD_MS = 60000L // 60 seconds grace period after disconnect

        const val ACTION_START_SERVICE = "com.renmedor.android.action.START_SERVICE"
        const val ACTION_STOP_SERVICE = "com.renmedor.android.action.STOP_SERVICE"
        const val ACTION_PTT_PRESSED = "com.renmedor.android.action.PTT_PRESSED"
        const val ACTION_PTT_RELEASED = "com.renmedor.android.action.PTT_RELEASED"
        const val ACTION_SEND_HEARTBEAT = "com.renmedor.android.action.SEND_HEARTBEAT"

        private const val RX_ACTIVITY_TIMEOUT_MS = 30000L // 30 seconds
        const val NOTIFICATION_ID = 1001

        /** Static reference to the running service instance for heartbeat commands. */
        @Volatile
        private var instance: RenmeDorService? = null

        /**
         * Send a heartbeat via the running service.
         * Returns false if the service isn't running.
         */
        fun sendHeartbeat(heartbeatType: String): Boolean {
            val svc = instance ?: return false
            svc.serviceScope.launch(Dispatchers.IO) {
                svc.dispatchHeartbeat(heartbeatType)
            }
            return true
        }

        /**
         * Trigger PTT start from the foreground service.
         * Returns false if the service isn't running.
         */
        fun startTransmit(): Boolean {
            val svc = instance ?: return false
            svc.serviceScope.launch {
                // As ACTION_PTT_PRESSED: capture starts once the network grants transmit
                if (svc.networkManager.startTransmit()) svc.audioManager.startTX()
            }
            return true
        }

        /**
         * Trigger PTT stop from the foreground service.
         * Stops audio capture immediately, then stops the network transmission.
         * Returns false if the service isn't running.
         */
        fun stopTransmit(): Boolean {
            // stopTX runs synchronously on the caller's thread, so the mic stops even if the
            // launched coroutine is queued behind other Main work.
            val svc = instance ?: return false
            // Fast-path: stop mic capture immediately
            svc.audioManager.stopTX()
            // Then stop the network transmission
            svc.serviceScope.launch {
                svc.networkManager.stopTransmit()
            }
            return true
        }
    }

    // Binder for bound service
    inner class LocalBinder : Binder() {
        fun getService(): RenmeDorService = this@RenmeDorService
    }

    private val binder = LocalBinder()
    /**
     * SupervisorJob keeps one failing child from cancelling the others, such as the settings and
     * audio-state collectors. The Main dispatcher runs the state flags and wake-lock calls on the
     * main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Injected dependencies
    @Inject
    lateinit var audioManager: AudioManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var mediaSessionManager: MediaSessionManager

    @Inject
    lateinit var persistentLogger: PersistentLogger

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var heartbeatAlarmManager: HeartbeatScheduler

    @Inject
    lateinit var batteryOptimizationManager: BatteryOptimizationHelper

    @Inject
    lateinit var settingsRepository: app.core.SettingsRepository

    private lateinit var notificationManager: NotificationManager

    private var wakeLock: PowerManager.WakeLock? = null

    // Whether the app UI is in the foreground
    private var isAppInForeground = true
    var lastRXActivityTimeMs = 0L // Time of the last RX activity

    // @Volatile for cross-thread visibility
    @Volatile var cachedShowNotification = true
    @Volatile var cachedWakeScreenOnRX = false

    // Time of the last disconnect
    var lastDisconnectTimeMs = 0L

    // Set once the service starts shutting down
    var isShuttingDown = false

    // Screen off/on wake lock for audio-only mode
    private var screenWakeLock: PowerManager.WakeLock? = null
    private var isScreenWakeLockHeld = false
    private var isWakeLockHeld = false
    private var screenOffReceiver: BroadcastReceiver? = null
    private var isScreenReceiverRegistered = false

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so companion calls can reach this instance as soon as onCreate
        // begins.
        instance = this
        persistentLogger.info("Service created")

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        createNotificationChannel()

        // Initialize wake locks
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        // Partial wake lock - keeps CPU running
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "$WAKE_LOCK_TAG"
        ).apply {
            // Not reference-counted, so one release frees the lock however many times it was
            // acquired. isWakeLockHeld is the only guard against repeated acquires.
            setReferenceCounted(false)
        }

        // Screen dim wake lock that also turns the screen on when acquired
        // SCREEN_DIM_WAKE_LOCK is deprecated
        @Suppress("DEPRECATION")
        screenWakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "$WAKE_LOCK_TAG:Screen"
        ).apply {
            setReferenceCounted(false)
        }

        // Start monitoring audio state and automatically update notifications
        monitorAudioState()

        // Arm the heartbeat alarms while the link is up
        monitorHeartbeats()

        // Monitor power settings changes so they stay in sync with UI toggles
        monitorPowerSettings()

        registerScreenReceiver()

        // Initialize MediaSession for receiver support
        mediaSessionManager.initialize()

    }

    /**
     * Monitor power settings changes and apply immediately.
     * Keeps the cached settings in sync with UI toggles (showNotification, wakeScreenOnRX).
     */
    private fun monitorPowerSettings() {
        serviceScope.launch {
            // Cached in @Volatile fields so non-suspending callbacks can read them. Until the
            // first emission the defaults are show = true and wake = false.
            settingsRepository.settingsFlow.collect { settings ->
                // Cache settings locally for callback access
                cachedShowNotification = settings.powerManagement.enableNotifications
                cachedWakeScreenOnRX = settings.powerManagement.wakeScreenOnRX

            }
        }
    }


    /**
     * Register receiver for screen on/off events
     */
    private fun registerScreenReceiver() {
        // Guards against registering the same receiver twice.
        if (isScreenReceiverRegistered) return

        screenOffReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        handleScreenOff()
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        handleScreenOn()
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        registerReceiver(screenOffReceiver, filter)
        isScreenReceiverRegistered = true
    }

    private fun unregisterScreenReceiver() {
        if (!isScreenReceiverRegistered) return
        screenOffReceiver?.let {
            try {
                unregisterReceiver(it)
                isScreenReceiverRegistered = false
            } catch (e: IllegalArgumentException) {
                // Receiver was never registered or registered with different context
                isScreenReceiverRegistered = false
            } catch (e: Exception) {
            } finally {
                // The receiver reference is dropped whatever the outcome of unregisterReceiver.
                screenOffReceiver = null
            }
        }
    }

    private fun handleScreenOff() {
        serviceScope.launch {
            // State is read once at screen-off. Audio that starts later while the screen is off is
            // not handled by this path.
            val txActive = audioManager.txActive.value
            val rxActive = audioManager.rxActive.value

            if (txActive || rxActive) {
                // Anti-Doze protection: acquire WakeLock. The screen lock, which turns the screen
                // on, is not taken here: the user has just turned it off.
                acquireWakeLock()

                audioManager.hasFocus.value

                // Route audio to the speaker
                audioManager.setSpeakerMode(true)

            }
        }
    }

    private fun handleScreenOn() {
    }

    fun acquireScreenWakeLock() {
        // The flag, not screenWakeLock.isHeld, decides. It stays true after the timeout until
        // releaseScreenWakeLock clears it.
        if (isScreenWakeLockHeld) return

        // Only acquire when the user wants the screen woken on RX or the app is in the background
        if (!cachedWakeScreenOnRX && appLifecycleObserver.appInForeground) {
            return
        }

        try {
            // The timeout is 2 * 60 * 1000 = 120000 ms, so the lock is dropped by the system even
            // if never released.
            screenWakeLock?.acquire(2 * 60 * 1000L) // 2 minute timeout
            isScreenWakeLockHeld = true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to acquire screen wake lock", e)
        }
    }

    fun releaseScreenWakeLock() {
        // The flag is cleared even when the lock has already timed out (isHeld false), so a later
        // acquire can proceed.
        if (!isScreenWakeLockHeld) return

        try {
            screenWakeLock?.let { wl ->
                if (wl.isHeld) {
                    wl.release()
                }
            }
            isScreenWakeLockHeld = false
        } catch (e: Exception) {
            Log.e(TAG, "Failed to release screen wake lock", e)
        }
    }

    /**
     * Create notification channel (Android 8.0+)
     *
     * Channel importance controls the BASE notification appearance.
     * Uses IMPORTANCE_DEFAULT so the notification appears in the status bar.
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                // Channel description
                description = "RenmeDor radio audio streaming service"

                // Show notification badge on launcher icon
                setShowBadge(true)

                // Show notification on lockscreen
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                // No vibration or sound - minimal service notification
                setSound(null, null)
                vibrationPattern = null
                enableVibration(false)

                // Enable LED lights
                enableLights(true)
            }

            // Recreating an existing channel ID only updates name and description. Importance,
            // lights and sound stay as first created.
            notificationManager.createNotificationChannel(channel)

            // Debugging: Verify LED channel settings
            try {
                val verifyChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
                verifyChannel?.shouldShowLights()
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Dispatch heartbeat based on type
     * - TCP: Send TCP heartbeat
     * - UDP: Send UDP heartbeat
     * Any other type is logged as an error.
     */
    internal suspend fun dispatchHeartbeat(heartbeatType: String) {
        try {
            // Matching is exact and case-sensitive. Any other string, including "BOTH", logs an
            // error and returns without touching the network.
            when (heartbeatType) {
                "TCP" -> {
                    networkManager.sendTCPHeartbeat()
                }
                "UDP" -> {
                    networkManager.sendUDPHeartbeat()
                }
                else -> {
                    Log.e(TAG, "HEARTBEAT_TYPE not specified! Must be 'TCP' or 'UDP'. Old counter system removed.")
                    return
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send ${heartbeatType} heartbeat: ${e.message}")
        }
    }

    /**
     * Whether RX activity was seen within RX_ACTIVITY_TIMEOUT_MS.
     */
    fun hasRecentRXActivity(): Boolean {
        // Zero means no RX activity has been recorded yet.
        if (lastRXActivityTimeMs == 0L) return false
        // Example: last RX at 1000 ms and now 21000 ms gives elapsed 20000, which is under 30000,
        // so the result is true with 10 s remaining.
        val elapsed = System.currentTimeMillis() - lastRXActivityTimeMs
        val recent = elapsed < RX_ACTIVITY_TIMEOUT_MS
        if (recent) {
            val remainingSeconds = (RX_ACTIVITY_TIMEOUT_MS - elapsed) / 1000
        }
        return recent
    }

    /**
     * Monitor audio state changes and update notification accordingly.
     *
     */
    private fun monitorAudioState() {
        serviceScope.launch {
            combine(
                networkManager.connectionState,
                audioManager.txActive,
                audioManager.rxActive,
                networkManager.reconnectState,
                networkManager.currentTalker,
                AudioStateTransform()
            ).collect(ConnectionStateCollector2(this@RenmeDorService))
        }
    }

    /**
     * Arms the TCP (9 s) and UDP (15 s) heartbeat alarms when the link comes up and cancels them
     * when it goes down. Each alarm then re-arms itself in HeartbeatBroadcastReceiver.
     */
    private fun monitorHeartbeats() {
        serviceScope.launch {
            networkManager.connectionState.collect { state ->
                when (state) {
                    ConnectionState.CONNECTED -> heartbeatAlarmManager.startHeartbeats()
                    ConnectionState.DISCONNECTED -> heartbeatAlarmManager.cancelHeartbeats()
                    else -> {}
                }
            }
        }
    }

    /**
     * Update notification based on current connection state
     */
    fun updateNotification(
        connectionState: ConnectionState,
        transmitActive: Boolean,
        rxActive: Boolean,
        lastRx: LastRxInfo? = null,
        currentTalker: String = ""
    ) {
        // TX and RX are shown only while CONNECTED. Audio flags in any other state fall through to
        // the error or connection text.
        val isTransmitting = transmitActive && connectionState == ConnectionState.CONNECTED
        val isReceiving = rxActive && connectionState == ConnectionState.CONNECTED

        // Order matters: TX wins over RX, RX over the lastRx errors, and those over the plain
        // connection state. Any non-null lastRx other than the two named values reads "Connection
        // error".
        val (title, text) = when {
            isTransmitting -> Pair("RenmeDor", "Transmitting")
            isReceiving && currentTalker.isNotEmpty() -> Pair("RenmeDor", "Receiving from $currentTalker")
            isReceiving -> Pair("RenmeDor", "Receiving")
            lastRx == LastRxInfo.AUTHENTICATION_FAILED -> Pair("RenmeDor", "Authentication failed")
            lastRx == LastRxInfo.PROFILE_INCOMPLETE -> Pair("RenmeDor", "Profile incomplete")
            lastRx != null -> Pair("RenmeDor", "Connection error")
            connectionState == ConnectionState.CONNECTED -> Pair("RenmeDor", "Monitoring - Ready")
            connectionState == ConnectionState.CONNECTING -> Pair("RenmeDor", "Connecting...")
            else -> Pair("RenmeDor", "Disconnected")
        }

        val notification = buildNotification(
            title = title,
            text = text,
            transmitting = isTransmitting,
            receiving = isReceiving
            // No vibration or sound - this is just an informational notification
        )

        // Reusing NOTIFICATION_ID replaces the foreground notification instead of adding a second
        // one.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun updateNotificationReconnecting(reason: String, retrySeconds: Int) {
        // A retrySeconds of zero or less shows "connecting...". For example, reason "Timeout" with
        // 5 gives "Timeout - retry in 5s".
        val text = if (retrySeconds > 0) {
            "$reason - retry in ${retrySeconds}s"
        } else {
            "$reason - connecting..."
        }
        // No vibration or sound - this is just an informational notification
        val notification = buildNotification(
            title = "RenmeDor Reconnecting",
            text = text,
            transmitting = false,
            receiving = false
        )
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Build the service notification.
     */
    private fun buildNotification(
        title: String,
        text: String,
        transmitting: Boolean,
        receiving: Boolean
    ): Notification {
        // Always create a notification object, even if minimal,
        // since the foreground service needs one.
        val showNotif = cachedShowNotification

        // Intent to open the app when notification is tapped
        val contentIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every build.
        // FLAG_IMMUTABLE is required to state mutability on Android 12+.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            contentIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Hidden mode still returns a valid notification with a small icon, because
        // startForeground requires one. It has no content intent.
        if (!showNotif) {
            // Construct an absolute minimal but valid notification
            val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle("")
                setContentText("")
                setPriority(NotificationCompat.PRIORITY_MIN)
                setVisibility(NotificationCompat.VISIBILITY_SECRET)
                setOngoing(true)
                setShowWhen(false)
            }
            return builder.build()
        }

        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle(title)
            setContentText(text)
            setSmallIcon(R.drawable.ic_notification)
            setContentIntent(pendingIntent)

            // Ongoing - cannot be dismissed by the user
            setOngoing(true)
            setCategory(Notification.CATEGORY_SERVICE)

            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // Keep updates silent: no group alerts, no default sound/vibration, alert only once
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            // Zero clears default sound, vibration and lights on every update.
            setDefaults(0)
            setOnlyAlertOnce(true)

            // Show status in a way that's visible in compact mode
            if (transmitting) {
                setSubText("Transmitting")
                setColor(Color.RED)
                // 300 ms on and 300 ms off. On Android 8+ the channel's light setting governs
                // instead.
                setLights(Color.RED, 300, 300)
            } else if (receiving) {
                setSubText("Receiving")
                setColor(Color.GREEN)
                setLights(Color.GREEN, 300, 300)
            } else {
                setSubText("Standby")
                // toInt() is needed because the literal exceeds Int.MAX_VALUE, so Kotlin types it
                // as Long.
                setColor(0xFF0080FF.toInt())
                setLights(0, 0, 0) // Explicitly turn off lights in Standby
            }

            // Add MediaStyle for receiver buttons
            val sessionToken = mediaSessionManager.getSessionToken()
            // Without a session token the notification is built without MediaStyle.
            if (sessionToken != null) {
                setStyle(MediaStyle().setMediaSession(sessionToken))
            }
        }
        return builder.build()
    }

    /**
     * Acquire wake lock to prevent device sleep during audio operations.
     * This ensures:
     * - WiFi stays active
     * - CPU stays on
     * - Audio continues playing
     */
    fun acquireWakeLock() {
        if (isWakeLockHeld && wakeLock?.isHeld == true) return

        try {
            // The timeout is 10 * 60 * 1000 = 600000 ms. The lock ends on its own after ten
            // minutes of continuous audio.
            wakeLock?.acquire(10 * 60 * 1000L) // 10 minute timeout
            isWakeLockHeld = true
            persistentLogger.info("Wake lock acquired")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to acquire wake lock", e)
            persistentLogger.logService("ERROR", "Failed to acquire wake lock: ${e.message}", e)
        }
    }

    /**
     * Release wake lock when no longer needed
     */
    fun releaseWakeLock() {
        if (!isWakeLockHeld) return

        try {
            wakeLock?.let { wl ->
                if (wl.isHeld) {
                    wl.release()
                }
            }
            isWakeLockHeld = false
            persistentLogger.info("Wake lock released")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to release wake lock", e)
            persistentLogger.logService("ERROR", "Failed to release wake lock: ${e.message}", e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val command = intent?.action
        when (command) {
            ACTION_START_SERVICE -> {
                startForegroundService()
            }

            ACTION_STOP_SERVICE -> {
                stopForegroundService()
            }

            ACTION_PTT_PRESSED -> {
                serviceScope.launch {
                    // On press the network starts first and capture starts only if it reports
                    // success. On release the order is reversed, with the mic stopped before the
                    // network.
                    if (networkManager.startTransmit()) {
                        // Start audio capture
                        audioManager.startTX()
                    }
                }
            }

            ACTION_PTT_RELEASED -> {
                // Fast-path PTT release - same pattern as the static stopTransmit():
                //   1. stopTX() immediately stops mic capture
                //   2. networkManager.stopTransmit() stops the network transmission
                audioManager.stopTX()
                serviceScope.launch {
                    networkManager.stopTransmit()
                }
            }

            ACTION_SEND_HEARTBEAT -> {
                // Sent by startForegroundService when the service was not running, so it must
                // enter the foreground before the system's start deadline.
                startForegroundService()
                // Dispatch heartbeat based on alarm type (TCP or UDP)
                // HEARTBEAT_TYPE extra tells us which heartbeat to send
                val heartbeatType = intent?.getStringExtra("HEARTBEAT_TYPE") ?: "BOTH"
                serviceScope.launch(Dispatchers.IO) {
                    dispatchHeartbeat(heartbeatType)
                }
            }
        }
        // After a system restart the intent is null, so the action is null and no branch runs.
        // Nothing here calls startForeground until ACTION_START_SERVICE arrives again.
        return START_STICKY // Service will be restarted if killed by system
    }

    private fun startForegroundService() {
        persistentLogger.info("Foreground service starting")

        val notification = buildNotification(
            title = "RenmeDor",
            text = "Radio service running",
            transmitting = false,
            receiving = false
        )

        // Use compat helper if on Android 14+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+ requires a foreground service type at start, which the compat helper
            // supplies.
            ForegroundStartCompat.startForegroundCompat(this, notification)
        } else {
            startForeground(
                NOTIFICATION_ID,
                notification
            )
        }
    }

    private fun stopForegroundService() {
        persistentLogger.info("Foreground service stopping")
        // Set before cancelling and releasing so readers see shutdown has begun.
        isShuttingDown = true

        // Cancel all scheduled jobs
        serviceScope.cancel()
        heartbeatAlarmManager.cancelHeartbeats()

        // Release wake locks
        releaseWakeLock()
        releaseScreenWakeLock()

        // Remove notification and stop foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ForegroundStopCompat.stopForegroundCompat(this)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }

        // Force cancel the notification as a final safety measure
        try {
            // The notification is cancelled explicitly in case stopForeground left it posted.
            notificationManager.cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            e.message
        }

        // stopSelf leads to onDestroy, which repeats the releases. The held-flags make the second
        // calls no-ops.
        stopSelf()
    }

    /**
     * Update foreground service state
     */
    fun setAppForegroundState(isAppInForeground: Boolean) {
        this.isAppInForeground = isAppInForeground

        // App went to BACKGROUND - check if we need wake lock to keep audio running
        if (!isAppInForeground) {
            serviceScope.launch {
                val txActive = audioManager.txActive.value
                val rxActive = audioManager.rxActive.value

                if (txActive || rxActive) {
                    acquireWakeLock()
                    acquireScreenWakeLock()
                }
            }
            return
        }

        // App came back to FOREGROUND - keep the screen wake lock while audio is active
        serviceScope.launch {
            val txActive = audioManager.txActive.value
            val rxActive = audioManager.rxActive.value
            if (txActive || rxActive) {
                // Keep activity running
                acquireScreenWakeLock()
            }
        }
    }

    fun isAppInForeground(): Boolean = isAppInForeground

    fun isRunning(): Boolean {
        return try {
            // Check if notification is active
            val activeNotifications = notificationManager.activeNotifications
            // The service counts as running while a notification with NOTIFICATION_ID is posted,
            // including the hidden minimal one.
            activeNotifications.any { it.id == NOTIFICATION_ID }
        } catch (e: Exception) {
            false
        }
    }

    override fun onDestroy() {
        persistentLogger.info("Service destroyed")
        // Cleared first, so companion calls return false during teardown.
        instance = null
        unregisterScreenReceiver()
        releaseWakeLock()
        releaseScreenWakeLock()
        mediaSessionManager.release()
        serviceScope.cancel()
        super.onDestroy()
    }
}
