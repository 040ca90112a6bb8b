package com.renmedor.android

import java.io.File
import java.net.ServerSocket

/** A stand-in from stubs/ run as its own process on a free loopback port; close() ends it. */
class StandIn(source: String, vararg args: String) : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    private val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, source, "--port", port.toString(), *args
    ).directory(generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs").isDirectory })
        .redirectErrorStream(true).start()

    init {
        process.inputStream.bufferedReader().readLine() // each stand-in prints one line once it listens
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
