package app.core

import java.net.ConnectException
import kotlin.Pair
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * Starts connecting to all [ips] in parallel and awaits the attempts in list order,
 * returning the [Socket] of the first one that succeeds.
 * Cancels all attempts afterwards.
 * Throws the last failure, or a [ConnectException] if there was none.
 */
suspend fun connectToFastest(
    ips: List<Inet4Address>,
    port: Int,
    connector: TcpConnectionManager
): Socket = supervisorScope {
    val sockets = mutableListOf<Socket>()
    var done = false
    // Every attempt starts at once on the IO dispatcher because connect blocks. No timeout is
    // given, so each attempt waits as long as the system allows.
    val deferred = ips.map { ip ->
        async(Dispatchers.IO) {
            val socket = Socket()
            synchronized(sockets) {
                if (done) {
                    socket.close()
                    throw CancellationException("Another IP already connected")
                }
                sockets.add(socket)
            }
            try {
                socket.connect(InetSocketAddress(ip, port))
            } catch (e: Exception) {
                socket.close()
                throw e
            }
            socket to ip // return both socket and ip
        }
    }

    // With an empty list, nothing is awaited and the call throws "All 0 IPs failed".
    var winner: Pair<Socket, Inet4Address>? = null
    var lastException: Exception? = null

    // Results are taken in list order. An earlier IP that connects wins over a later IP that
    // connected sooner.
    for (d in deferred) {
        try {
            winner = d.await()
            break // stop awaiting once we have one success
        } catch (e: Exception) {
            lastException = e // keep the last exception if all fail
        }
    }

    // Cancel all the other attempts
    synchronized(sockets) {
        done = true
        sockets.forEach { if (it !== winner?.first) it.close() }
    }
    deferred.forEach { it.cancel() }

    // If we still have no winner, throw the last exception or a descriptive one
    val (socket, ip) = winner
        ?: throw lastException ?: ConnectException("All ${ips.size} IPs failed")

    // Log success
    connector.persistentLogger.logNetwork(
        "INFO",
        "Connected to ${ip.hostAddress}:$port (fastest of ${ips.size})",
        null
    )

    // The caller owns the returned socket and must close it.
    socket
}
