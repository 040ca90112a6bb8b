package app.core

import app.core.ComposeHelpers2.logError
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

internal suspend fun UdpAudioManager.startUdpAudio(baseControlPort: Int, host: String, dataRate: Int): Result<Unit> {
    return try {
        if (connected) {
            // This early return skips cleanup, so the socket that is already running stays open,
            // on its own channel.
            return Result.failure(IllegalStateException("UDP already running"))
        }
        channel = baseControlPort

        val allAddresses = InetAddress.getAllByName(host)
        // Only IPv4 is used. The first IPv4 entry is chosen even if IPv6 entries come first.
        val ipv4Addresses = allAddresses.filterIsInstance<Inet4Address>()
        
        if (ipv4Addresses.isEmpty()) {
            return Result.failure(UnknownHostException("No IPv4 addresses found for hostname: $host"))
        }

        address = ipv4Addresses.first()
        port = dataRate
        socket = DatagramSocket().apply { 
            // Receives give up after 1000 ms instead of blocking forever.
            soTimeout = 1000
            // DSCP EF (expedited forwarding) for voice traffic
            trafficClass = 0xB8
        }

        connected = true
        startReceiveLoop()
        
        Result.success(Unit)
    } catch (e: Exception) {
        logError("UDP start failed: ", e.message, "UDPAudioManager", e)
        disconnect()
        Result.failure(e)
    }
}
