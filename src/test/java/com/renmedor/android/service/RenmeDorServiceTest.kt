package com.renmedor.android.service

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.core.PersistentLogger
import app.core.ProfileRepository
import app.core.SettingsRepository
import app.core.TcpConnectionManager
import com.renmedor.android.audio.AudioDeviceMonitor
import com.renmedor.android.audio.AudioDeviceMonitor_Factory
import com.renmedor.android.audio.AudioFocusManager_Factory
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.audio.AudioManager_Factory
import com.renmedor.android.audio.ConnectionSoundPlayer
import com.renmedor.android.audio.MediaSessionManager_Factory
import com.renmedor.android.audio.NativeAudioEngine_Factory
import com.renmedor.android.audio.RXAudioProcessor_Factory
import com.renmedor.android.audio.TXAudioProcessor_Factory
import com.renmedor.android.audio.ThreadPriorityManager
import com.renmedor.android.audio.codec.OpusDecoder_Factory
import com.renmedor.android.audio.codec.OpusEncoder_Factory
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.lifecycle.AppLifecycleObserver_Factory
import com.renmedor.android.network.NetworkChangeMonitor_Factory
import com.renmedor.android.network.NetworkManager
import com.renmedor.android.network.NetworkManager_Factory
import com.renmedor.android.network.RolinkApiManager
import com.renmedor.android.network.TCPConnectionManager_Factory
import com.renmedor.android.network.UDPAudioManager_Factory
import com.renmedor.android.system.BatteryOptimizationManager_Factory
import com.renmedor.android.system.DozeStateMonitor_Factory
import com.renmedor.android.system.HeartbeatAlarmManager_Factory
import com.renmedor.android.system.HeartbeatBroadcastReceiver
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** The application's singleton component as far as the heartbeat receiver asks it (its entry point), from the factory. */
class HeartbeatTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, HeartbeatBroadcastReceiver.HeartbeatEntryPoint {
        override fun getHeartbeatScheduler() = HeartbeatAlarmManager_Factory.newInstance(this@HeartbeatTestApp)
    }
    override fun generatedComponent(): Any = component
}

/**
 * The foreground service and the heartbeat alarms as NetworkManager.connect starts them, against the stand-in
 * reflector (stubs/reflector). Kept under src/test/pending until RenmeDorService is in the build (it needs
 * MainActivity and, through AppLifecycleObserver, RadioViewModel to compile); then it moves to src/test/java.
 * Until the application's object graph exists, the service's members come from the factories, as
 * RenmeDorService_MembersInjector fills them, and the heartbeat receiver's entry point from HeartbeatTestApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeartbeatTestApp::class)
class RenmeDorServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private var reflector: Process? = null
    private val logger = PersistentLogger(app)
    private val settings = SettingsRepository(app)
    private val serviceManager = ServiceManager_Factory.newInstance(app)
    private val heartbeats = HeartbeatAlarmManager_Factory.newInstance(app)
    private val network: NetworkManager = NetworkManager_Factory.newInstance(
        app, TCPConnectionManager_Factory.newInstance(app, logger), UDPAudioManager_Factory.newInstance(),
        serviceManager, ThreadPriorityManager(), NetworkChangeMonitor_Factory.newInstance(app), settings,
        ProfileRepository(app, settings), heartbeats, RolinkApiManager(), DozeStateMonitor_Factory.newInstance(app),
        logger, ConnectionSoundPlayer(app)
    )
    private val profile by lazy {
        ConnectionProfile(hostname = "reflector.test", port = startReflector(), callsign = "N0CALL", authKey = "secret", talkgroup = "91")
    }

    @After
    fun stopReflector() {
        reflector?.destroyForcibly()?.waitFor()
    }

    /** Starts the reflector on free loopback ports and points the SRV look-up at it; returns its port. */
    private fun startReflector(): Int {
        val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/reflector").exists() }
        val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
            "stubs/reflector/Reflector.java", "--port", "0", "--dns-port", "0")
            .directory(root).redirectErrorStream(true).start().also { reflector = it }
        val out = process.inputStream.bufferedReader()
        val ports = Regex("""127\.0\.0\.1:(\d+) .*127\.0\.0\.1:(\d+)""").find(out.readLine())!!.groupValues
        thread(isDaemon = true) { out.forEachLine { } }
        System.setProperty(TcpConnectionManager.DNS_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(TcpConnectionManager.DNS_PORT_PROPERTY, ports[2])
        return ports[1].toInt()
    }

    /** The audio stack as its factories build it (the engine reaches the device monitor lazily). */
    private fun audioManager(): AudioManager {
        lateinit var monitor: AudioDeviceMonitor
        val engine = NativeAudioEngine_Factory.newInstance(app, settings) { monitor }
        monitor = AudioDeviceMonitor_Factory.newInstance(app, engine)
        val priority = ThreadPriorityManager()
        return AudioManager_Factory.newInstance(
            engine, TXAudioProcessor_Factory.newInstance(engine, OpusEncoder_Factory.newInstance(priority), priority),
            RXAudioProcessor_Factory.newInstance(engine, OpusDecoder_Factory.newInstance(priority)),
            AudioFocusManager_Factory.newInstance(app), monitor
        )
    }

    /** The service's text as the notification manager shows it, after the main looper has run the collectors. */
    private fun notificationText(): CharSequence? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(RenmeDorService.NOTIFICATION_ID)
        return posted?.extras?.getCharSequence(Notification.EXTRA_TEXT)
    }

    /** The service as the system creates it for the intent, its members injected as RenmeDorService_MembersInjector does. */
    private fun startService(intent: Intent): ServiceController<RenmeDorService> {
        val controller = Robolectric.buildService(RenmeDorService::class.java, intent)
        RenmeDorService_MembersInjector.create(
            { audioManager() }, { network }, { BatteryOptimizationManager_Factory.newInstance(app) }, { heartbeats },
            { logger }, { settings }, { AppLifecycleObserver_Factory.newInstance(serviceManager, settings) },
            { MediaSessionManager_Factory.newInstance(app) }
        ).injectMembers(controller.get())
        return controller.create().startCommand(0, 1)
    }

    @Test
    fun connectingStartsTheServiceInTheForegroundAndStopEndsIt() = runBlocking<Unit> {
        network.connect(profile)

        // connect asked for the service with START_SERVICE; the system would now create and start it
        val start = shadowOf(app).nextStartedService
        assertEquals(RenmeDorService.ACTION_START_SERVICE, start.action)
        val controller = startService(start)
        val service = controller.get()

        val foreground = shadowOf(service).lastForegroundNotification
        assertEquals("Radio service running", foreground.extras.getCharSequence(Notification.EXTRA_TEXT))
        // The notification follows the link
        network.disconnect()
        assertEquals("Disconnected", notificationText())
        network.connect(profile)
        assertEquals("Monitoring - Ready", notificationText())
        network.disconnect()

        serviceManager.stopService()
        val stop = shadowOf(app).allStartedServices.last()
        assertEquals(RenmeDorService.ACTION_STOP_SERVICE, stop.action)
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(RenmeDorService.NOTIFICATION_ID))
        controller.destroy()
    }

    @Test
    fun aHeartbeatAlarmFiresReArmsAndRestartsAStoppedServiceInTheForeground() = runBlocking<Unit> {
        network.connect(profile)
        val running = startService(shadowOf(app).nextStartedService)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // the service armed the TCP alarm 9 s ahead and the UDP one 15 s ahead once the link was up
        val tcp = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == TCP_HEARTBEAT }
        val udp = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == UDP_HEARTBEAT }
        assertEquals(6_000L, udp.triggerAtTime - tcp.triggerAtTime)

        // the system ends the service; 9 s later the TCP alarm fires
        running.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_000))
        alarms.fireAlarm(tcp)
        // the receiver arms the next TCP alarm and, with no service running, starts it for the heartbeat
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(app).peekNextStartedService()?.action != RenmeDorService.ACTION_SEND_HEARTBEAT) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService ?: Thread.sleep(20)
            assertTrue(System.currentTimeMillis() < deadline)
        }
        val rearmed = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == TCP_HEARTBEAT }
        assertEquals(tcp.triggerAtTime + 9_000, rearmed.triggerAtTime)
        val heartbeat = shadowOf(app).nextStartedService
        assertEquals("TCP", heartbeat.getStringExtra("HEARTBEAT_TYPE"))
        // started with startForegroundService, the service must enter the foreground
        val controller = startService(heartbeat)
        assertEquals(RenmeDorService.NOTIFICATION_ID, shadowOf(controller.get()).lastForegroundNotificationId)
        controller.destroy()
        network.disconnect()
    }

    private companion object {
        const val TCP_HEARTBEAT = "com.renmedor.android.action.TCP_HEARTBEAT"
        const val UDP_HEARTBEAT = "com.renmedor.android.action.UDP_HEARTBEAT"
    }
}
