package app.core

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.renmedor.android.StandIn
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.audio.AudioManager
import com.renmedor.android.audio.AudioManagerTest
import com.renmedor.android.auto.StandInReflector
import com.renmedor.android.data.model.ConnectButtonMode
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.data.model.MonitoredTalkgroup
import com.renmedor.android.network.NetworkManager
import com.renmedor.android.service.RenmeDorService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Radio route as a user drives it from the app's start (MainActivity over the application's object graph), against
 * the stand-in reflector and a second node (stubs/reflector), all on loopback: one test per Radio job.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RadioScreenTest : AppScreenTest() {
    private var reflector: StandInReflector? = null
    private val network get() = graph.networkManagerProvider.get() as NetworkManager
    private val audio get() = graph.audioManagerProvider.get() as AudioManager

    @After
    fun stop() {
        runBlocking { network.disconnect() }
        // the native engine's RX mute outlives this audio stack (one library per JVM): later test classes start unmuted
        audio.setRxMuted(false)
        reflector?.close()
    }

    /** Starts the reflector (on [port] when set), ended after the test. */
    private fun startReflector(port: Int = 0, vararg options: String) = StandInReflector(port, *options).also { reflector = it }

    private fun storeProfile(port: Int, hostname: String = "reflector.test") = runBlocking {
        profiles.updateProfile(ConnectionProfile(id = 0, name = "Loopback", hostname = hostname, port = port,
            callsign = "N0CALL", authKey = "secret", talkgroup = "91"))
        profiles.selectProfile(0)
        store.dataStore.updateData { it.copy(connectButtonMode = ConnectButtonMode.SIMPLE) }
    }

    /** The app started on a reflector, then connected with the on-screen button. */
    private fun connect(hostname: String = "reflector.test", licence: LicenseInfo = LicenseInfo(), vararg options: String): StandInReflector {
        val server = startReflector(0, *options)
        storeProfile(server.port, hostname)
        launch(licence)
        tap("Press to Connect")
        waitFor { shows("CONNECTED") }
        server.awaitLog("N0CALL selects TG 91")
        return server
    }

    /** Microphone allowed, and a 1 kHz tone in it. */
    private fun toneInTheMic() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AudioManagerTest.toneInTheMic()
    }

    /** A text node whose whole text matches [regex]. */
    private fun textMatching(regex: Regex) = SemanticsMatcher("text matching $regex") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { regex.matches(it.text) } == true
    }
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theButtonConnectsAndDisconnects() {
        val server = connect()
        tap("Press to Disconnect")
        waitFor { shows("Press to Connect") }
        server.awaitLog("dropping N0CALL")
    }

    @Test
    fun pttHeldOrToggledTransmitsAndTheTimeOutTimerEndsIt() {
        toneInTheMic()
        runBlocking { store.dataStore.updateData { it.copy(totDuration = 5) } }
        val server = connect()
        // held, the on-screen PTT sends audio: the reflector makes us the talker on our TG; a hold past 500 ms locks
        // transmission on, and the next tap ends it
        waitFor { shows("HOLD TO TALK") }
        val ptt = compose.onNode(hasText("HOLD TO TALK")).fetchSemanticsNode().boundsInRoot.center
        compose.onRoot().performTouchInput { down(ptt) }
        server.awaitLog("talker start N0CALL on TG 91")
        Thread.sleep(600)
        compose.onRoot().performTouchInput { up() }
        tap("TRANSMITTING")
        server.awaitLog("talker stop N0CALL")

        // in toggle mode a tap starts it; left on, the time-out timer (5 s here) ends it
        runBlocking { store.dataStore.updateData { it.copy(pttMode = PttMode.TOGGLE) } }
        tap("TAP TO TOGGLE")
        waitFor { shows("TRANSMITTING") }
        server.awaitLog("talker start N0CALL on TG 91")
        waitFor { shows("TAP TO TOGGLE") }
        server.awaitLog("talker stop N0CALL")
    }

    @Test
    @Config(shadows = [AudioManagerTest.RecordingAudioTrack::class])
    fun anotherNodeIsHeardWithItsCallsignAndLevelUntilRxIsMutedOnScreen() {
        val played = AudioManagerTest.RecordingAudioTrack.played
        val server = connect()
        played.clear()
        // while it talks: its callsign, and the RX meter reads a peak above its -60 dB floor
        val node = server.anotherNodeTalks(50)
        waitFor { shows("RX: N0CALL-2") }
        waitFor { shown(textMatching(Regex("-[1-5]?\\d|0"))) }
        waitFor { shows("LAST RX: N0CALL-2") }
        assertTrue(played.any { it != 0f })
        node.waitFor()

        // muted on screen, the next talk is received as before but only silence reaches the AudioTrack
        compose.onNodeWithContentDescription("Mute RX").performClick()
        compose.onNodeWithContentDescription("Unmute RX").assertExists()
        waitFor { !shows("RX: N0CALL-2") }
        played.clear()
        server.anotherNodeTalks(50)
        waitFor { shows("RX: N0CALL-2") }
        waitFor { shows("LAST RX: N0CALL-2") }
        assertTrue(played.isNotEmpty() && played.all { it == 0f })
    }

    @Test
    fun theRoutingDialogMovesPlaybackToTheChosenDevice() {
        val system = app.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        shadowOf(system).setAvailableCommunicationDevices(listOf(
            AudioManagerTest.outputDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 2), AudioManagerTest.outputDevice(AudioDeviceInfo.TYPE_WIRED_HEADSET, 3)))
        launch()
        // a plugged-in headset is taken first; the dialog offers both and moves playback to the speaker
        waitFor { audio.currentDevice.value == AudioDeviceType.WIRED_HEADSET }
        compose.onNodeWithContentDescription("Audio Routing").performClick()
        waitFor { shows("Headset speaker + Headset mic") }
        tap("Loudspeaker + Internal mic")
        waitFor { !shows("Loudspeaker + Internal mic") }
        assertEquals(AudioDeviceType.SPEAKER, audio.currentDevice.value)
        assertTrue(system.isSpeakerphoneOn)
    }

    @Test
    fun aDroppedServerIsRetriedOnTheCardAndCancelLeavesTheLinkDisconnected() {
        val port = connect().port
        reflector!!.close()
        // the second attempt fails too, and the next one is some 15 s off; Retry Now reaches the restarted reflector
        waitFor { shows("Auto-Reconnecting...") && shows("#2", substring = true) }
        waitFor { shown(textMatching(Regex("1\\ds"))) }
        val server = startReflector(port)
        val retried = System.currentTimeMillis()
        tap("Retry Now")
        waitFor { shows("Press to Disconnect") }
        assertTrue(System.currentTimeMillis() - retried < 10_000)
        server.awaitLog("N0CALL selects TG 91")

        // dropped again, Cancel ends the attempts and the link shows disconnected, not connecting
        server.close()
        waitFor { shows("Auto-Reconnecting...") }
        tap("Cancel")
        waitFor { !shows("Auto-Reconnecting...") && shows("Press to Connect") }
        assertEquals(ConnectionState.DISCONNECTED, network.connectionState.value)
        val later = System.currentTimeMillis() + 2_000
        waitFor { System.currentTimeMillis() > later }
        assertEquals(false, shows("Auto-Reconnecting..."))
        assertEquals(ConnectionState.DISCONNECTED, network.connectionState.value)
    }

    @Test
    fun onlyTheAdvancedTierSelectsAMonitoredTalkgroupAndSwitchesProfile() {
        val server = startReflector()
        storeProfile(server.port)
        runBlocking {
            profiles.updateProfile(ConnectionProfile(id = 0, name = "Loopback", hostname = "reflector.test", port = server.port,
                callsign = "N0CALL", authKey = "secret", talkgroup = "91", monitoredTalkgroups = listOf(MonitoredTalkgroup("262"))))
            profiles.updateProfile(ConnectionProfile(id = 1, name = "Second", hostname = "reflector.test", port = server.port,
                callsign = "N0CALL", authKey = "secret", talkgroup = "92"))
        }
        launch()
        // FREE: the long presses on the profile and the talkgroup lead nowhere
        compose.onNode(hasText("Loopback")).performTouchInput { longClick() }
        compose.onNode(hasText("TG91")).performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("Quick Switch Profile").assertDoesNotExist()
        compose.onNodeWithText("Quick Select Talkgroup").assertDoesNotExist()

        runBlocking { store.saveLicenseInfo(LicenseInfo(tier = LicenseTier.ADVANCED)) }
        tap("Press to Connect")
        server.awaitLog("N0CALL selects TG 91")
        // the talkgroup's long press: a monitored TG picked is selected on the reflector
        compose.onNode(hasText("TG91")).performTouchInput { longClick() }
        tap("TG 262")
        server.awaitLog("N0CALL selects TG 262")
        // the profile's long press: the other profile picked connects at once
        compose.onNode(hasText("Loopback")).performTouchInput { longClick() }
        tap("Second")
        server.awaitLog("N0CALL selects TG 92")
        waitFor { shows("Press to Disconnect") }
    }

    @Test
    fun aGatewayTalkerIsListedInLastHeardUnderTheNameTheLookUpGives() {
        val users = File.createTempFile("users", ".txt").apply { writeText("N0CALL:secret\nEchoLink-X:secret2\n"); deleteOnExit() }
        StandIn("stubs/talker-names/TalkerNames.java", "--data", "stubs/talker-names/talker.json").use { names ->
            System.setProperty("renmedor.rolink.url", "http://127.0.0.1:${names.port}/")
            val server = try {
                connect("rolink.network", LicenseInfo(), "--srv-host", "rolink.network", "--users", users.path)
            } finally {
                System.clearProperty("renmedor.rolink.url")
            }
            server.anotherNodeTalks(100, "--callsign", "EchoLink-X")
            waitFor { shows("RX: N0ABC") }
            waitFor { shows("LAST RX: N0ABC") }
            compose.onNode(hasText("LAST RX: N0ABC")).performTouchInput { longClick() }
            waitFor { shows("Last Heard") && shows("N0ABC") }
        }
    }

    @Test
    fun aPttBroadcastTransmitsThroughTheRunningService() {
        toneInTheMic()
        val server = connect()
        // connect asked for the service; the system creates it and hands it the start
        val start = shadowOf(app).nextStartedService
        assertEquals(RenmeDorService.ACTION_START_SERVICE, start.action)
        val service = Robolectric.buildService(RenmeDorService::class.java, start).create().startCommand(0, 1)
        app.sendBroadcast(Intent("example.renmedor.ptt.down"))
        server.awaitLog("talker start N0CALL on TG 91")
        waitFor { shows("TRANSMITTING") }
        app.sendBroadcast(Intent("example.renmedor.ptt.up"))
        server.awaitLog("talker stop N0CALL")
        service.destroy()
    }
}
