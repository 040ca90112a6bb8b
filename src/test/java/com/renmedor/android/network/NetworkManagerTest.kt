/*
 * These tests drive NetworkManager, built by hand from its generated factories with fresh
 * collaborators, against a local reflector server that each test starts on a free loopback port.
 * Each test connects with a profile for host reflector.test on that server's port. It then checks
 * the manager's state flows (connectionState, reconnectState, currentSelectedTG), its events and
 * audioReceived flows, and the log lines the server prints, read through awaitLog. Collectors that
 * must see an event are started before the action that causes it. Every server a test starts is
 * closed after that test.
 */
package com.renmedor.android.network

import android.app.Application
import app.core.ConnectionState as LinkState
import app.core.HeartbeatScheduler
import app.core.PersistentLogger
import app.core.ProfileRepository
import app.core.SettingsRepository
import app.core.TcpConnectionManager
import app.core.startUdpAudio
import com.renmedor.android.audio.ConnectionSoundPlayer
import com.renmedor.android.audio.ThreadPriorityManager
import com.renmedor.android.auto.StandInReflector
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.service.ServiceManager
import com.renmedor.android.system.DozeStateMonitor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * NetworkManager against the stand-in reflector (stubs/reflector), started on free loopback ports per test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerTest {
    /**
     * Each server started in the current test; stopReflectors closes every one left in it.
     */
    private val reflectors = mutableListOf<StandInReflector>()

    /** A stand-in reflector, ended after the test. */
    private fun startReflector(port: Int = 0, vararg options: String) = StandInReflector(port, *options).also { reflectors += it }

    /**
     * Each call builds a new manager with its own collaborators, so nothing carries over between
     * managers through these objects.
     */
    private fun manager(): NetworkManager {
        val app = RuntimeEnvironment.getApplication()
        val logger = PersistentLogger(app)
        val settings = SettingsRepository(app)
        // The arguments are positional and follow the factory's parameter order. The same logger
        // goes to the TCP manager and the NetworkManager, and the same settings go to the
        // NetworkManager and the ProfileRepository.
        return NetworkManager_Factory.newInstance(
            app, TCPConnectionManager_Factory.newInstance(app, logger), UDPAudioManager_Factory.newInstance(),
            ServiceManager(app), ThreadPriorityManager(), NetworkChangeMonitor_Factory.newInstance(app), settings,
            ProfileRepository(app, settings), HeartbeatScheduler(app), RolinkApiManager(), DozeStateMonitor(app), logger,
            ConnectionSoundPlayer(app)
        )
    }

    /**
     * The callsign N0CALL and talkgroup 91 are what the server's log lines name in the tests
     * below; passing a different authKey, as the refusal test does with "wrong", makes the login
     * fail.
     */
    private fun profile(port: Int, authKey: String = "secret") =
        ConnectionProfile(hostname = "reflector.test", port = port, callsign = "N0CALL", authKey = authKey, talkgroup = "91")

    /**
     * JUnit runs this after every test, whether it passed or failed, so no server process outlives
     * its test.
     */
    @After
    fun stopReflectors() {
        reflectors.forEach { it.close() }
    }

    @Test
    fun connectsSelectsATalkgroupAndReceivesAnotherNodesAudio() = runBlocking {
        val reflector = startReflector()
        val nm = manager()
        // The assertion that follows expects the link to be up by the time connect returns.
        nm.connect(profile(reflector.port))
        assertEquals(LinkState.CONNECTED, nm.connectionState.value)
        // The server logs the profile's talkgroup (91) being selected, which shows that connecting
        // selects it without a separate call.
        reflector.awaitLog("N0CALL selects TG 91")
        // a second UDP start on the running link fails and leaves the link's channel as it was
        val channel = nm.udpManager.channel
        // Asking for channel + 1 makes the next check meaningful, because had the call taken
        // effect the channel would now differ.
        assertTrue(nm.udpManager.startUdpAudio(channel + 1, "127.0.0.1", reflector.port).isFailure)
        assertEquals(channel, nm.udpManager.channel)

        // The manager reports acceptance, the server then logs the new talkgroup, and
        // currentSelectedTG follows.
        assertTrue(nm.selectTalkgroupLocked("262"))
        reflector.awaitLog("N0CALL selects TG 262")
        assertEquals("262", nm.currentSelectedTG.value)

        // UNDISPATCHED runs each collector up to its first suspension right away, so both are
        // already waiting before the other node sends anything.
        val audio = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(15_000) { nm.audioReceived.first() } }
        val talker = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(15_000) { nm.events.filterIsInstance<NetworkEvent.TalkerStarted>().first() }
        }
        // The other node talks on TG 262, the talkgroup just selected, so the server forwards its
        // frames to this client.
        reflector.anotherNodeTalks(20, "--tg", "262")
        // The node sends generated frames: 40 bytes starting with the Opus TOC byte 0xB8
        val frame = audio.await().opusData
        assertEquals(40, frame.size)
        assertEquals(0xB8.toByte(), frame[0])
        // The other node is N0CALL-2, and the event carries the talkgroup as the unsigned value
        // 262u.
        assertEquals(NetworkEvent.TalkerStarted("N0CALL-2", 262u), talker.await())
        assertTrue(nm.shouldStartRX("N0CALL-2"))
        nm.disconnect()
    }

    /**
     * The refusal collector is started before connect so that the AuthenticationError raised
     * during the connect is not missed.
     */
    @Test
    fun aWrongPasswordIsRefusedAndNotRetried() = runBlocking {
        val reflector = startReflector()
        val nm = manager()
        val refusal = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(15_000) { nm.events.filterIsInstance<NetworkEvent.AuthenticationError>().first() }
        }
        nm.connect(profile(reflector.port, authKey = "wrong"))
        // "Access denied" is the text the server puts in its ERROR message when the password check
        // fails.
        assertEquals("Access denied", refusal.await().message)
        reflector.awaitLog("N0CALL authentication failed")
        // The 1.5 s wait leaves time for a reconnect to show in the states checked next, had one
        // been scheduled.
        delay(1500)
        assertEquals(LinkState.DISCONNECTED, nm.connectionState.value)
        // This ConnectionState is the network package's type, unlike the app.core one imported as
        // LinkState.
        assertEquals(ConnectionState.Idle.INSTANCE, nm.reconnectState.value)
    }

    @Test
    fun reconnectsAfterTheServerDrops() = runBlocking {
        // Only the port is kept, because the server restarted later must listen on the same port
        // the profile names.
        val port = startReflector().port
        val dnsPort = System.getProperty(TcpConnectionManager.DNS_PORT_PROPERTY)
        val nm = manager()
        nm.connect(profile(port))
        assertEquals(LinkState.CONNECTED, nm.connectionState.value)

        // Removing the server from the list before closing it keeps the cleanup after the test
        // from closing it a second time.
        reflectors.removeAt(0).close()
        withTimeout(5_000) { nm.connectionState.first { it == LinkState.DISCONNECTED } }
        // The new server gets the DNS port named by the client's property, so it answers look-ups
        // where the client sends them.
        startReflector(port, "--dns-port", dnsPort)
        withTimeout(25_000) { nm.connectionState.first { it == LinkState.CONNECTED } }
        // Once the link is back, the reconnect state must have returned to Idle.
        assertEquals(ConnectionState.Idle.INSTANCE, nm.reconnectState.value)
        nm.disconnect()
    }
}
