package app.core

import android.Manifest
import android.content.Context
import android.media.AudioDeviceInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import com.renmedor.android.StandIn
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.audio.AudioManagerTest
import com.renmedor.android.data.model.MonitoredTalkgroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renmedor.android.audio.AudioDeviceMonitor
import com.renmedor.android.audio.AudioDeviceMonitor_Factory
import com.renmedor.android.audio.AudioFocusManager_Factory
import com.renmedor.android.audio.AudioManager_Factory
import com.renmedor.android.audio.ConnectionSoundPlayer
import com.renmedor.android.audio.MediaSessionManager_Factory
import com.renmedor.android.audio.NativeAudioEngine_Factory
import com.renmedor.android.audio.RXAudioProcessor_Factory
import com.renmedor.android.audio.TXAudioProcessor_Factory
import com.renmedor.android.audio.ThreadPriorityManager
import com.renmedor.android.audio.codec.OpusDecoder_Factory
import com.renmedor.android.audio.codec.OpusEncoder_Factory
import com.renmedor.android.data.model.ConnectButtonMode
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.data.repository.LicenseRepository
import com.renmedor.android.hardware.HardwarePTTMonitor
import com.renmedor.android.hardware.MediaSessionHolder_Factory
import com.renmedor.android.hardware.PttWakeHelper
import com.renmedor.android.network.NetworkChangeMonitor_Factory
import com.renmedor.android.network.NetworkManager_Factory
import com.renmedor.android.network.RolinkApiManager
import com.renmedor.android.network.TCPConnectionManager_Factory
import com.renmedor.android.network.UDPAudioManager_Factory
import com.renmedor.android.service.ServiceManager_Factory
import com.renmedor.android.system.DozeStateMonitor_Factory
import com.renmedor.android.system.HeartbeatAlarmManager_Factory
import com.renmedor.android.util.HapticManager
import com.renmedor.android.viewmodel.RadioViewModel
import com.renmedor.android.viewmodel.RadioViewModel_Factory
import com.renmedor.android.viewmodel.SettingsViewModel_Factory
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Radio route as a user drives it: its screen, the two view models over the real network and
 * audio stack (built from their factories, as the object graph joins them), the stand-in reflector
 * (stubs/reflector) and a second node (stubs/reflector/Node.java), all on loopback.
 * Kept under src/test/pending while RadioViewModel enters the build only with its whole chain (NetworkManager,
 * RenmeDorService and its base, the object graph, MainActivity); then it moves to src/test/java unchanged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class RadioScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/reflector").exists() }
    private val processes = mutableListOf<Process>()
    private val serverLines = LinkedBlockingQueue<String>()
    private val settings = SettingsRepository(app)
    private val profiles = ProfileRepository(app, settings)
    private var port = 0
    private lateinit var radio: RadioViewModel
    private lateinit var audio: com.renmedor.android.audio.AudioManager

    private fun java(vararg args: String): Process =
        ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, *args)
            .directory(root).redirectErrorStream(true).start().also { processes += it }

    /** Starts the reflector (on [port] when set) and points the client's SRV look-up at its DNS responder. */
    private fun startReflector(vararg options: String) {
        val out = java("stubs/reflector/Reflector.java", "--port", "$port", "--dns-port", "0", *options).inputStream.bufferedReader()
        val ports = Regex("""127\.0\.0\.1:(\d+) .*127\.0\.0\.1:(\d+)""").find(out.readLine())!!.groupValues
        thread(isDaemon = true) { out.forEachLine { serverLines.add(it) } }
        System.setProperty(TcpConnectionManager.DNS_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(TcpConnectionManager.DNS_PORT_PROPERTY, ports[2])
        port = ports[1].toInt()
    }

    /** Waits (the main looper's clock running, see [waitUntil]) until the reflector logs a line with [text]. */
    private fun awaitServerLine(text: String) = waitUntil { generateSequence { serverLines.poll() }.any { text in it } }

    /** The Radio route and the three routes its long presses open, as the app's navigation host registers them. */
    private fun showRadioScreen() {
        val logger = PersistentLogger(app)
        val serviceManager = ServiceManager_Factory.newInstance(app)
        val network = NetworkManager_Factory.newInstance(
            app, TCPConnectionManager_Factory.newInstance(app, logger), UDPAudioManager_Factory.newInstance(),
            serviceManager, ThreadPriorityManager(), NetworkChangeMonitor_Factory.newInstance(app), settings, profiles,
            HeartbeatAlarmManager_Factory.newInstance(app), RolinkApiManager(), DozeStateMonitor_Factory.newInstance(app),
            logger, ConnectionSoundPlayer(app)
        )
        lateinit var monitor: AudioDeviceMonitor
        val engine = NativeAudioEngine_Factory.newInstance(app, settings) { monitor }
        monitor = AudioDeviceMonitor_Factory.newInstance(app, engine)
        val priority = ThreadPriorityManager()
        audio = AudioManager_Factory.newInstance(
            engine, TXAudioProcessor_Factory.newInstance(engine, OpusEncoder_Factory.newInstance(priority), priority),
            RXAudioProcessor_Factory.newInstance(engine, OpusDecoder_Factory.newInstance(priority)),
            AudioFocusManager_Factory.newInstance(app), monitor
        )
        val media = MediaSessionManager_Factory.newInstance(app)
        val wake = PttWakeHelper(app)
        val licenses = LicenseRepository(app, settings)
        radio = RadioViewModel_Factory.newInstance(
            network, audio, profiles, settings, licenses, serviceManager, HapticManager(app),
            HardwarePTTMonitor(app, MediaSessionHolder_Factory.newInstance(media), wake), BlePTTMonitor(app, wake),
            BatteryOptimizationHelper(app), ConnectionSoundPlayer(app), media
        )
        val settingsModel = SettingsViewModel_Factory.newInstance(profiles, settings, licenses, audio)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val nav = rememberNavController()
            val focus = remember { mutableStateOf(FocusRequester()) }
            NavHost(nav, startDestination = NavItem.Radio.INSTANCE.key) {
                composable(NavItem.Radio.INSTANCE.key) { RadioScreenContent(radio, settingsModel, PaddingValues(), focus, nav)(this, it) }
                composable(NavItem.QuickSwitch.INSTANCE.key) { QuickSwitchContent(settingsModel, radio, nav)(this, it) }
                composable(NavItem.QuickSelectTg.INSTANCE.key) { QuickSelectTgContent(settingsModel, radio, nav)(this, it) }
                composable(NavItem.LastHeard.INSTANCE.key) { LastHeardContent(radio, nav)(this, it) }
            }
        }
    }

    /** Waits with the main looper's clock kept in step with the wall clock the sockets run on. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(20_000) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun await(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitUntil { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(hasText(text, substring))
    }

    /** A FREE licence and the selected profile pointing at the reflector; the plain connect button (a setting). */
    private fun storeProfile(hostname: String = "reflector.test") = runBlocking {
        settings.saveLicenseInfo(LicenseInfo())
        profiles.updateProfile(ConnectionProfile(id = 0, name = "Loopback", hostname = hostname, port = port,
            callsign = "N0CALL", authKey = "secret", talkgroup = "91"))
        profiles.selectProfile(0)
        settings.dataStore.updateData { it.copy(connectButtonMode = ConnectButtonMode.SIMPLE) }
    }

    private fun connect(hostname: String = "reflector.test", vararg options: String) {
        startReflector(*options)
        storeProfile(hostname)
        showRadioScreen()
        await("Press to Connect").performClick()
        await("CONNECTED")
        awaitServerLine("N0CALL selects TG 91")
    }

    @After
    fun stop() {
        if (::radio.isInitialized) radio.disconnect()
        // the native engine's RX mute outlives this audio stack (one library per JVM): later test classes start unmuted
        if (::audio.isInitialized) audio.setRxMuted(false)
        processes.forEach { it.destroyForcibly().waitFor() }
    }

    /** Microphone allowed, and a 1 kHz tone in it. */
    private fun toneInTheMic() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AudioManagerTest.toneInTheMic()
    }

    /** The second node logs in and talks on TG 91 for [frames] 20 ms frames. */
    private fun anotherNodeTalks(frames: Int = 25, vararg options: String) =
        java("stubs/reflector/Node.java", "--port", "$port", "--tg", "91", "--frames", "$frames", "--seconds", "3", *options)

    @Test
    fun connectTransmitHearAnotherNodeAndOpenLastHeard() {
        toneInTheMic()
        connect()

        // holding the on-screen PTT sends audio: the reflector makes us the talker on our TG
        val ptt = await("HOLD TO TALK").fetchSemanticsNode().boundsInRoot.center
        compose.onRoot().performTouchInput { down(ptt) }
        awaitServerLine("talker start N0CALL on TG 91")
        Thread.sleep(600)
        compose.onRoot().performTouchInput { up() }
        // a hold past 500 ms locks transmission on; the next tap ends it
        await("TRANSMITTING").performClick()
        awaitServerLine("talker stop N0CALL")

        // another node talking on the TG shows up with its callsign, and stays as the last heard
        anotherNodeTalks()
        await("LAST RX: N0CALL-2")
        await("LAST RX: N0CALL-2").performTouchInput { longClick() }
        await("Last Heard")
        await("N0CALL-2")
    }

    @Test
    fun aDroppedServerShowsTheReconnectingCardUntilCancelled() {
        connect()
        processes.removeAt(0).destroyForcibly().waitFor()
        await("Auto-Reconnecting...")
        await("Cancel").performClick()
        waitUntil { compose.onAllNodes(hasText("Auto-Reconnecting...")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun onlyTheAdvancedTierOpensQuickSwitchAndTalkgroupSelect() {
        storeProfile()
        showRadioScreen()
        // FREE: the long presses on the profile and the talkgroup lead nowhere
        await("Loopback").performTouchInput { longClick() }
        await("TG91").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("Quick Switch Profile").assertDoesNotExist()
        compose.onNodeWithText("Quick Select Talkgroup").assertDoesNotExist()

        runBlocking { settings.saveLicenseInfo(LicenseInfo(tier = LicenseTier.ADVANCED)) }
        await("Loopback").performTouchInput { longClick() }
        await("Quick Switch Profile")
    }

    @Test
    fun toggleModeTapsTransmissionOnAndOffAndTheTimeOutTimerEndsIt() {
        toneInTheMic()
        runBlocking { settings.dataStore.updateData { it.copy(pttMode = PttMode.TOGGLE, totDuration = 5) } }
        connect()
        // a tap starts transmitting, the next tap ends it
        await("TAP TO TOGGLE").performClick()
        awaitServerLine("talker start N0CALL on TG 91")
        await("TRANSMITTING").performClick()
        awaitServerLine("talker stop N0CALL")
        // left on, the transmission ends when the time-out timer (5 s here) runs out
        await("TAP TO TOGGLE").performClick()
        await("TRANSMITTING")
        awaitServerLine("talker start N0CALL on TG 91")
        await("TAP TO TOGGLE")
        awaitServerLine("talker stop N0CALL")
    }

    /** A text node whose whole text matches [regex]. */
    private fun textMatching(regex: Regex) = SemanticsMatcher("text matching $regex") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { regex.matches(it.text) } == true
    }

    @Test
    @Config(shadows = [AudioManagerTest.RecordingAudioTrack::class])
    fun anotherNodeIsHeardWithItsCallsignAndLevelUntilRxIsMutedOnScreen() {
        val played = AudioManagerTest.RecordingAudioTrack.played
        connect()
        played.clear()
        anotherNodeTalks(50)
        // while it talks: its callsign, and the RX meter reads a peak above its -60 dB floor
        await("RX: N0CALL-2")
        waitUntil { compose.onAllNodes(textMatching(Regex("-[1-5]?\\d|0"))).fetchSemanticsNodes().isNotEmpty() }
        await("LAST RX: N0CALL-2")
        assertTrue(played.any { it != 0f })
        processes.last().waitFor()

        // muted on screen, the next talk is received as before but only silence reaches the AudioTrack
        compose.onNodeWithContentDescription("Mute RX").performClick()
        compose.onNodeWithContentDescription("Unmute RX").assertExists()
        played.clear()
        anotherNodeTalks(50)
        await("RX: N0CALL-2")
        await("LAST RX: N0CALL-2")
        assertTrue(played.isNotEmpty() && played.all { it == 0f })
    }

    @Test
    fun theRoutingDialogMovesPlaybackToTheChosenDevice() {
        val system = app.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        shadowOf(system).setAvailableCommunicationDevices(listOf(
            AudioManagerTest.outputDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 2), AudioManagerTest.outputDevice(AudioDeviceInfo.TYPE_WIRED_HEADSET, 3)))
        storeProfile()
        showRadioScreen()
        // a plugged-in headset is taken first; the dialog offers both and moves playback to the speaker
        waitUntil { radio.currentAudioDevice.value == AudioDeviceType.WIRED_HEADSET }
        compose.onNodeWithContentDescription("Audio Routing").performClick()
        await("Headset speaker + Headset mic")
        await("Loudspeaker + Internal mic").performClick()
        waitUntil { compose.onAllNodes(hasText("Loudspeaker + Internal mic")).fetchSemanticsNodes().isEmpty() }
        assertEquals(AudioDeviceType.SPEAKER, radio.currentAudioDevice.value)
        assertTrue(system.isSpeakerphoneOn)
    }

    @Test
    fun retryOnTheReconnectingCardReconnectsAtOnceAndTheButtonDisconnects() {
        connect()
        processes.removeAt(0).destroyForcibly().waitFor()
        // the second attempt fails too, and the next one is some 15 s off
        await("#2")
        waitUntil { compose.onAllNodes(textMatching(Regex("1\\ds"))).fetchSemanticsNodes().isNotEmpty() }
        startReflector()
        val retried = System.currentTimeMillis()
        await("Retry Now").performClick()
        await("Press to Disconnect")
        assertTrue(System.currentTimeMillis() - retried < 10_000)
        awaitServerLine("N0CALL selects TG 91")
        // the connect button ends the session
        await("Press to Disconnect").performClick()
        await("Press to Connect")
        awaitServerLine("dropping N0CALL")
    }

    @Test
    fun theAdvancedTierSelectsAMonitoredTalkgroupAndSwitchesProfile() {
        startReflector()
        storeProfile()
        runBlocking {
            settings.saveLicenseInfo(LicenseInfo(tier = LicenseTier.ADVANCED))
            profiles.updateProfile(ConnectionProfile(id = 0, name = "Loopback", hostname = "reflector.test", port = port,
                callsign = "N0CALL", authKey = "secret", talkgroup = "91", monitoredTalkgroups = listOf(MonitoredTalkgroup("262"))))
            profiles.updateProfile(ConnectionProfile(id = 1, name = "Second", hostname = "reflector.test", port = port,
                callsign = "N0CALL", authKey = "secret", talkgroup = "92"))
        }
        showRadioScreen()
        await("Press to Connect").performClick()
        awaitServerLine("N0CALL selects TG 91")
        // the talkgroup's long press: a monitored TG picked is selected on the reflector
        await("TG91").performTouchInput { longClick() }
        await("TG 262").performClick()
        awaitServerLine("N0CALL selects TG 262")
        // the profile's long press: the other profile picked connects at once
        await("Loopback").performTouchInput { longClick() }
        await("Second").performClick()
        awaitServerLine("N0CALL selects TG 92")
        await("Press to Disconnect")
    }

    @Test
    fun aGatewayTalkerShowsUnderTheNameTheLookUpGives() {
        val users = File.createTempFile("users", ".txt").apply { writeText("N0CALL:secret\nEchoLink-X:secret2\n"); deleteOnExit() }
        StandIn("stubs/talker-names/TalkerNames.java", "--data", "stubs/talker-names/talker.json").use { names ->
            System.setProperty("renmedor.rolink.url", "http://127.0.0.1:${names.port}/")
            try {
                connect("rolink.network", "--srv-host", "rolink.network", "--users", users.path)
            } finally {
                System.clearProperty("renmedor.rolink.url")
            }
            anotherNodeTalks(100, "--callsign", "EchoLink-X")
            await("RX: N0ABC")
            await("LAST RX: N0ABC").performTouchInput { longClick() }
            await("Last Heard")
            await("N0ABC")
        }
    }
}
