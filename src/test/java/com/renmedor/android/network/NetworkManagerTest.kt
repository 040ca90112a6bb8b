package com.renmedor.android.network

import android.app.Application
import app.core.ConnectionState as LinkState
import app.core.HeartbeatScheduler
import app.core.PersistentLogger
import app.core.ProfileRepository
import app.core.SettingsRepository
import app.core.TcpConnectionManager
import com.renmedor.android.audio.ConnectionSoundPlayer
import com.renmedor.android.audio.ThreadPriorityManager
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.service.ServiceManager
import com.renmedor.android.system.DozeStateMonitor
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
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
    private val root = generateSequence(File("").absoluteFile) { it.parentFile }
        .first { File(it, "stubs/reflector/Reflector.java").exists() }
    private val java = File(System.getProperty("java.home"), "bin/java").path
    private val processes = mutableListOf<Process>()
    private val serverLines = LinkedBlockingQueue<String>()

    private fun run(vararg args: String): Process =
        ProcessBuilder(java, *args).directory(root).redirectErrorStream(true).start().also { processes += it }

    /** Starts the reflector and points the SRV look-up at its DNS port; returns its port. */
    private fun startReflector(port: Int = 0, dnsPort: Int = 0): Int {
        val out = run("stubs/reflector/Reflector.java", "--port", "$port", "--dns-port", "$dnsPort").inputStream.bufferedReader()
        val seen = mutableListOf<String>()
        val ports = generateSequence { out.readLine() }.onEach { seen += it }
            .firstNotNullOfOrNull { Regex("""listening on 127\.0\.0\.1:(\d+) .*dns on udp 127\.0\.0\.1:(\d+)""").find(it) }
            ?.groupValues ?: throw IllegalStateException("the reflector did not start: $seen")
        thread(isDaemon = true) { out.forEachLine { serverLines.add(it) } }
        System.setProperty(TcpConnectionManager.DNS_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(TcpConnectionManager.DNS_PORT_PROPERTY, ports[2])
        return ports[1].toInt()
    }

    private fun awaitServerLine(text: String) {
        while (true) {
            val line = serverLines.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("reflector never logged: $text")
            if (text in line) return
        }
    }

    private fun manager(): NetworkManager {
        val app = RuntimeEnvironment.getApplication()
        val logger = PersistentLogger(app)
        val settings = SettingsRepository(app)
        return NetworkManager_Factory.newInstance(
            app, TCPConnectionManager_Factory.newInstance(app, logger), UDPAudioManager_Factory.newInstance(),
            ServiceManager(app), ThreadPriorityManager(), NetworkChangeMonitor_Factory.newInstance(app), settings,
            ProfileRepository(app, settings), HeartbeatScheduler(app), RolinkApiManager(), DozeStateMonitor(app), logger,
            ConnectionSoundPlayer(app)
        )
    }

    private fun profile(port: Int, authKey: String = "secret") =
        ConnectionProfile(hostname = "reflector.test", port = port, callsign = "N0CALL", authKey = authKey, talkgroup = "91")

    @After
    fun stopProcesses() {
        processes.forEach { it.destroyForcibly().waitFor() }
    }

    @Test
    fun connectsSelectsATalkgroupAndReceivesAnotherNodesAudio() = runBlocking {
        val port = startReflector()
        val nm = manager()
        nm.connect(profile(port))
        assertEquals(LinkState.CONNECTED, nm.connectionState.value)
        awaitServerLine("N0CALL selects TG 91")

        assertTrue(nm.selectTalkgroupLocked("262"))
        awaitServerLine("N0CALL selects TG 262")
        assertEquals("262", nm.currentSelectedTG.value)

        val audio = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(15_000) { nm.audioReceived.first() } }
        val talker = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(15_000) { nm.events.filterIsInstance<NetworkEvent.TalkerStarted>().first() }
        }
        run("stubs/reflector/Node.java", "--port", "$port", "--tg", "262", "--frames", "20", "--seconds", "3")
        // The node sends generated frames: 40 bytes starting with the Opus TOC byte 0xB8
        val frame = audio.await().opusData
        assertEquals(40, frame.size)
        assertEquals(0xB8.toByte(), frame[0])
        assertEquals(NetworkEvent.TalkerStarted("N0CALL-2", 262u), talker.await())
        assertTrue(nm.shouldStartRX("N0CALL-2"))
        nm.disconnect()
    }

    @Test
    fun aWrongPasswordIsRefusedAndNotRetried() = runBlocking {
        val port = startReflector()
        val nm = manager()
        val refusal = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(15_000) { nm.events.filterIsInstance<NetworkEvent.AuthenticationError>().first() }
        }
        nm.connect(profile(port, authKey = "wrong"))
        assertEquals("Access denied", refusal.await().message)
        awaitServerLine("N0CALL authentication failed")
        delay(1500)
        assertEquals(LinkState.DISCONNECTED, nm.connectionState.value)
        assertEquals(ConnectionState.Idle.INSTANCE, nm.reconnectState.value)
    }

    @Test
    fun reconnectsAfterTheServerDrops() = runBlocking {
        val port = startReflector()
        val dnsPort = System.getProperty(TcpConnectionManager.DNS_PORT_PROPERTY).toInt()
        val nm = manager()
        nm.connect(profile(port))
        assertEquals(LinkState.CONNECTED, nm.connectionState.value)

        processes.removeAt(0).destroyForcibly().waitFor()
        withTimeout(5_000) { nm.connectionState.first { it == LinkState.DISCONNECTED } }
        // A port that was just freed can be held for a moment on a busy machine: the restart is tried again until it binds
        withTimeout(20_000) { while (runCatching { startReflector(port, dnsPort) }.onFailure { println(it.message) }.isFailure) delay(500) }
        withTimeout(25_000) { nm.connectionState.first { it == LinkState.CONNECTED } }
        assertEquals(ConnectionState.Idle.INSTANCE, nm.reconnectState.value)
        nm.disconnect()
    }
}
