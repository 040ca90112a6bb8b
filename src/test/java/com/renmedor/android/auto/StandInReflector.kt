package com.renmedor.android.auto

import android.os.Looper
import app.core.ProfileRepository
import app.core.TcpConnectionManager
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.MonitoredTalkgroup
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in reflector (stubs/reflector) for one test, on [listenPort] (a free one by default) with its other [options]
 * (later ones win: "--dns-port" N keeps a restarted reflector's DNS port), the SRV look-up pointed at it.
 */
class StandInReflector(listenPort: Int = 0, vararg options: String) : AutoCloseable {
    private val root = generateSequence(File("").absoluteFile) { it.parentFile }
        .first { File(it, "stubs/reflector/Reflector.java").exists() }
    private fun java(vararg args: String) = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, *args)
        .directory(root).redirectErrorStream(true).start()
    private val lines = LinkedBlockingQueue<String>()
    private val process: Process
    val port: Int

    init {
        // A fixed port that was just freed can be held for a moment on a busy machine: that start is tried again until it binds
        val (started, ports) = (1..40).firstNotNullOf { attempt ->
            runCatching { start(listenPort, options) }
                .onFailure { if (listenPort == 0 || attempt == 40) throw it; println(it.message); Thread.sleep(500) }.getOrNull()
        }
        process = started
        System.setProperty(TcpConnectionManager.DNS_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(TcpConnectionManager.DNS_PORT_PROPERTY, ports[2])
        port = ports[1].toInt()
    }

    /** The reflector's process and the TCP and DNS ports of its "listening on" line; it fails with what it printed if it ends first. */
    private fun start(listenPort: Int, options: Array<out String>): Pair<Process, List<String>> {
        val started = java("stubs/reflector/Reflector.java", "--port", "$listenPort", "--dns-port", "0", *options)
        val out = started.inputStream.bufferedReader()
        val seen = mutableListOf<String>()
        val ports = generateSequence { out.readLine() }.onEach { seen += it }
            .firstNotNullOfOrNull { Regex("""listening on 127\.0\.0\.1:(\d+) .*dns on udp 127\.0\.0\.1:(\d+)""").find(it) }
            ?.groupValues ?: throw IllegalStateException("the reflector did not start: $seen")
        thread(isDaemon = true) { out.forEachLine { lines.add(it) } }
        return started to ports
    }

    /** A profile on this reflector: TG 91, monitoring 262 (users from stubs/reflector/users.txt). */
    fun profile(id: Int, name: String, callsign: String, password: String) = ConnectionProfile(id, name,
        networkName = "Stand-in", hostname = "reflector.test", port = port, callsign = callsign, authKey = password,
        talkgroup = "91", monitoredTalkgroups = listOf(MonitoredTalkgroup("262")))

    /** The only stored profiles: Home (N0CALL, selected) and Club (N0CALL-2) on this reflector. */
    fun storeHomeAndClub(profiles: ProfileRepository) = runBlocking {
        profiles.profilesFlow.first().forEach { profiles.deleteProfile(it.id) }
        profiles.addProfile(profile(1, "Home", "N0CALL", "secret"))
        profiles.addProfile(profile(2, "Club", "N0CALL-2", "secret2"))
        profiles.selectProfile(1)
    }

    /** A second node (stubs/reflector/Node.java, N0CALL-2 unless [options] say otherwise) talks on TG 91 for [frames] 20 ms frames. */
    fun anotherNodeTalks(frames: Int, vararg options: String): Process =
        java("stubs/reflector/Node.java", "--port", "$port", "--tg", "91", "--frames", "$frames", "--seconds", "3", *options)
            .also { node -> thread(isDaemon = true) { node.inputStream.bufferedReader().forEachLine { } } }

    fun awaitLog(text: String) = until("the reflector to log \"$text\"") { generateSequence { lines.poll() }.any { text in it } }

    override fun close() {
        process.destroyForcibly().waitFor()
    }
}

/** Runs the main looper (Dispatchers.Main, the session's and the host's callbacks), its clock going with real time, until [done] holds. */
fun until(what: String, done: () -> Boolean) {
    val end = System.nanoTime() + 20_000_000_000
    while (!done()) {
        if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
