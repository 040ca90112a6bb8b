/*
 * Sends Opus audio and heartbeat packets over UDP to one remote host and channel, with optional
 * encryption, and runs a background receive loop. exchange must run first: it replaces the socket,
 * stores the address, port and channel, marks the link connected and starts the receive and
 * heartbeat coroutines, and disconnect undoes this. send and sendHeartbeat share one 16-bit
 * sequence counter and return early while no socket or address is set. All coroutines run on an IO
 * scope with a SupervisorJob, so one failing child does not cancel the others.
 */
package app.core

import com.renmedor.android.network.model.AudioPacketData
import com.renmedor.android.network.model.UDPAudioPacket
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UdpAudioManager @Inject constructor() {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @JvmField internal var socket: DatagramSocket? = null
    @JvmField internal var address: InetAddress? = null
    @JvmField internal var port: Int = 0
    @JvmField internal var channel: Int = 0
    internal var connected = false
    internal var heartbeatJob: Job? = null

    internal var receiveJob: Job? = null

    var listener: AudioCallback? = null

    @JvmField internal val sequence = AtomicInteger(0)

    internal val mutablePackets = MutableSharedFlow<AudioPacketData>(
        replay = 0,
        extraBufferCapacity = 64
    )

    val packets = mutablePackets.asSharedFlow()

    internal val packetThreshold = 50

    val cipher = UdpCipher()

    suspend fun exchange(ip: String, port: Int, channel: Int) =
        withContext(Dispatchers.IO) {
            try {
                socket?.close()
                socket = DatagramSocket().apply {
                    soTimeout = UdpConfig.SOCKET_TIMEOUT_MS
                    receiveBufferSize = UdpConfig.RECEIVE_BUFFER_SIZE
                }

                address = InetAddress.getByName(ip)
                this@UdpAudioManager.port = port
                this@UdpAudioManager.channel = channel
                // This is set before the heartbeat coroutine is launched, because the loop checks
                // connected and would otherwise exit at once.
                connected = true

                startReceiveLoop()

                // Cancelling the old heartbeat stops two loops from sending in parallel after a
                // repeat call. The direct call after the launch sends the first heartbeat
                // immediately rather than one interval later.
                heartbeatJob?.cancel()
                heartbeatJob = scope.launch {
                    while (connected && isActive) {
                        delay(UdpConfig.HEARTBEAT_INTERVAL_MS)
                        sendHeartbeat()
                    }
                }
                sendHeartbeat()

                Result.success(true)
            } catch (e: Exception) {
                socket?.close()
                socket = null
                Result.failure<Boolean>(Exception("Init failed: ${e.message}"))
            }
        }

    /** Restarts the receive loop, cancelling any previous one. */
    internal fun startReceiveLoop() {
        receiveJob?.cancel()
        receiveJob = scope.launch(Dispatchers.IO) {
            AppLogger.i("UDP-RX: Loop started for channel=$channel")
            UdpReceiveLoop(this@UdpAudioManager).run(this)
        }
    }

    fun send(opusData: ByteArray) {
        try {
            val sock = socket ?: return
            val addr = address ?: return
            if (!connected) return

            // Masking keeps sequence numbers in 0..65535 and wraps them: when the counter reaches
            // 65536 the packet carries 0, then 1, and so on.
            val seq = sequence.getAndIncrement() and 0xFFFF
            val packet = UDPAudioPacket.encode(101, channel, seq, opusData)
            // Encrypt when the cipher is active
            val payloadToSend = if (cipher.enabled) {
                val target = addr.hostAddress ?: ""
                // If encrypt returns null, the plain packet is sent instead. The AAD is built from
                // the destination port and the host address string.
                cipher.encrypt(packet, UdpCipher.makeAad(port, target)) ?: packet
            } else {
                packet
            }
            val dp = DatagramPacket(payloadToSend, payloadToSend.size, addr, port)

            sock.send(dp)

        } catch (_: IOException) {
            // Socket errors are ignored
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    internal var heartbeatEnabled = false

    internal var failureCount = 0
    internal var lastPacketTime = 0L

    /**
     * Sends an empty-payload packet of type 1, using the same sequence counter and encryption path
     * as send. Errors are logged instead of thrown, so the heartbeat loop keeps running.
     */
    fun sendHeartbeat() {
        try {
            val sock = socket ?: return
            val addr = address ?: return
            val seq = sequence.getAndIncrement() and 0xFFFF
            val raw = UDPAudioPacket.encode(1, channel, seq, ByteArray(0))
            val data = if (cipher.enabled) {
                val target = addr.hostAddress ?: ""
                cipher.encrypt(raw, UdpCipher.makeAad(port, target)) ?: raw
            } else {
                raw
            }
            val dp = DatagramPacket(data, data.size, addr, port)
            sock.send(dp)
        } catch (e: Exception) {
            ComposeHelpers2.logError("UDP heartbeat failed: ", e.message, "UDPAudioManager", e)
        }
    }

    suspend fun disconnect() = withContext(Dispatchers.IO) {
        // This is cleared first so the heartbeat loop's condition fails even before its
        // cancellation is seen.
        connected = false

        heartbeatJob?.cancel()
        heartbeatJob = null

        receiveJob?.cancel()
        receiveJob = null

        // Tells the listener, if one is set, that the volume is now 0.
        listener?.onVolumeUpdate(0)

        try {
            socket?.close()
        } catch (e: Exception) {
            ComposeHelpers2.logError("Failed to close socket: ", e.message, "UDPAudioManager", e)
        }

        socket = null
    }

    companion object
}
