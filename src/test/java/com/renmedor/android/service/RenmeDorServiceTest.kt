package com.renmedor.android.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import app.core.HeartbeatScheduler
import app.core.ParentComponent
import app.core.TxQuality
import com.renmedor.android.RenmeDorApplication
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.auto.StandInReflector
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.lifecycle.AppLifecycleObserver
import com.renmedor.android.network.NetworkManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers

/**
 * The foreground service and the heartbeat alarms as NetworkManager.connect starts them, against the stand-in
 * reflector (stubs/reflector), with the objects the application's graph (ParentComponent) hands out.
 */
@RunWith(RobolectricTestRunner::class)
class RenmeDorServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private var reflector: StandInReflector? = null
    private val graph = (app as RenmeDorApplication).generatedComponent() as ParentComponent
    private val serviceManager = graph.serviceManagerProvider.get() as ServiceManager
    private val heartbeats = graph.heartbeatAlarmManagerProvider.get() as HeartbeatScheduler
    private val network = graph.networkManagerProvider.get() as NetworkManager
    private val profile by lazy {
        ConnectionProfile(hostname = "reflector.test", port = StandInReflector().also { reflector = it }.port, callsign = "N0CALL", authKey = "secret", talkgroup = "91")
    }

    @After
    fun stopReflector() {
        reflector?.close()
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

    /** The service as the system creates it for the intent; it takes its members from the graph. */
    private fun startService(intent: Intent): ServiceController<RenmeDorService> =
        Robolectric.buildService(RenmeDorService::class.java, intent).create().startCommand(0, 1)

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

    @Test
    fun theScreenTurnedOffDuringTxInTheBackgroundStaysOffWhileTheCpuIsKeptAwake() {
        val controller = startService(Intent(app, RenmeDorService::class.java).setAction(RenmeDorService.ACTION_START_SERVICE))
        val audio = graph.audioManagerProvider.get() as AudioManager
        assertTrue(audio.initialize())
        // TX starts in the foreground, where the screen lock isn't taken; then the app is in the background
        assertTrue(audio.startTX(TxQuality.STANDARD))
        shadowOf(Looper.getMainLooper()).idle()
        (graph.appLifecycleObserverProvider.get() as AppLifecycleObserver).appInForeground = false
        // the receiver and the service's scope both run on the main looper
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ReflectionHelpers.getField<PowerManager.WakeLock>(controller.get(), "wakeLock").isHeld)
        assertFalse(ReflectionHelpers.getField<PowerManager.WakeLock>(controller.get(), "screenWakeLock").isHeld)
        audio.stopTX()
        controller.destroy()
    }

    private companion object {
        const val TCP_HEARTBEAT = "com.renmedor.android.action.TCP_HEARTBEAT"
        const val UDP_HEARTBEAT = "com.renmedor.android.action.UDP_HEARTBEAT"
    }
}
