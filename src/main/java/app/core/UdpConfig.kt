package app.core

/** Socket settings of the UDP audio channel. */
object UdpConfig {
    /** A receive gives up after this long, so the loops see a disconnect. */
    const val SOCKET_TIMEOUT_MS = 1000

    /** Receive buffer, also the largest datagram read (an Opus frame is far smaller). */
    const val RECEIVE_BUFFER_SIZE = 1500

    /** The server drops a node after 60-120 s of UDP silence. */
    const val HEARTBEAT_INTERVAL_MS = 15_000L
}
