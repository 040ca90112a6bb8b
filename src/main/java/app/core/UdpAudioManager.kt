package app.core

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

    /**
     * SupervisorJob keeps a failed heartbeat or receive coroutine from cancelling the other jobs
     * in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var socket: DatagramSocket? = null
    private var address: InetAddress? = null
    private var port: Int = 0
    private var channel: Int = 0
    private var connected = false
    private var heartbeatJob: Job? = null

    private var receiveJob: Job? = null

    var listener: AudioCallback? = null

    private val sequence = AtomicInteger(0)

    private val mutablePackets = MutableSharedFlow<ByteArray>(
        replay = 0,
        extraBufferCapacity = 64
    )

    val packets = mutablePackets.asSharedFlow()

    private val packetThreshold = 50

    val cipher = UdpCipher()

    /**
     * Returns Result.failure with the cause's message instead of throwing, so callers must check
     * the Result.
     */
    suspend fun exchange(ip: String, port: Int, channel: Int) =
        withContext(Dispatchers.IO) {
            try {
                socket = DatagramSocket().apply {
                    soTimeout = UdpConfig.SOCKET_TIMEOUT_MS
                    receiveBufferSize = UdpConfig.RECEIVE_BUFFER_SIZE
                }

                address = InetAddress.getByName(ip)
                this@UdpAudioManager.port = port
                this@UdpAudioManager.channel = channel
                connected = true

                // The receive loop starts before the first heartbeat goes out, so a reply to it
                // can be read.
                startReceiveLoop()

                // Cancel any earlier heartbeat job so that calling exchange again never leaves two
                // heartbeat loops sending.
                heartbeatJob?.cancel()
                heartbeatJob = scope.launch {
                    while (connected && isActive) {
                        delay(UdpConfig.HEARTBEAT_INTERVAL_MS)
                        sendHeartbeat()
                    }
                }
                // The loop only sends after a full interval, so the first heartbeat is sent here
                // right away.
                sendHeartbeat()

                Result.success(true)
            } catch (e: Exception) {
                Result.failure<Boolean>(Exception("Init failed: ${e.message}"))
            }
        }

    /** Restarts the receive loop, cancelling any previous one. */
    private fun startReceiveLoop() {
        receiveJob?.cancel()
        receiveJob = scope.launch(Dispatchers.IO) {
            AppLogger.i("UDP-RX", "Loop started for channel=$channel")
            val bufferSize = UdpConfig.RECEIVE_BUFFER_SIZE
            val buffer = ByteArray(bufferSize)
            val packet = DatagramPacket(buffer, bufferSize)
            var rxCount = 0L

            while (connected && isActive) {
                try {
                    // receive returns Unit, so the elvis branch runs only when socket is null, for
                    // example after disconnect.
                    socket?.receive(packet) ?: break

                    // ── Decrypt if packet is an encrypted frame ────────────────
                    // While the cipher is active, plain frames are dropped.
                    val encLen = if (UdpCipher.isEncryptedFrame(buffer)) {
                        // The plaintext is copied back to the start of buffer so the header checks
                        // and decode below read decrypted bytes.
                        val c = cipher.decrypt(buffer) ?: continue   // drop packets that fail to decrypt
                        System.arraycopy(c, 0, buffer, 0, c.size)
                        c.size
                    } else if (cipher.isActive) {
                        continue
                    } else {
                        packet.length
                    }

                    rxCount++

                    // Header-only heartbeat packets carry no payload
                    if (encLen == UDPAudioPacket.HEADER_SIZE &&
                        buffer[0] == UDPAudioPacket.GENERIC_PACKET_VERSION.toByte() &&
                        buffer[1] == UDPAudioPacket.TYPE_HEARTBEAT.toByte()) {
                        AppLogger.i("UDP-RX-#$rxCount", "Received bind packet from ${packet.address}:${packet.port}")
                        continue
                    }

                    // Packets no longer than the header that are not heartbeats are ignored
                    // without being decoded.
                    if (encLen > UDPAudioPacket.HEADER_SIZE) {
                        val decoded = UDPAudioPacket.decode(buffer, encLen)

                        // Parse signal
                        when {
                            decoded.signalText == UDPAudioPacket.SIGNAL_TALK_START -> {
                                AppLogger.i("UDP-RX-CTRL", "Talk start")
                                listener?.onTalkerStart()
                            }
                            decoded.signalText == UDPAudioPacket.SIGNAL_TALK_STOP -> {
                                AppLogger.i("UDP-RX-CTRL", "Talk stop")
                                listener?.onTalkerStop()
                            }
                        }

                        // Audio payload + volume tracking on every packet
                        if (decoded.type == UDPAudioPacket.TYPE_AUDIO && decoded.audioData.isNotEmpty()) {
                            // rxCount is at least 1 here and also counts heartbeats, so this logs
                            // accepted packets 1, 501, 1001 and so on.
                            if (rxCount % 500L == 1L) {
                                AppLogger.i("UDP-RX-AUD", "#$rxCount seq=${decoded.sequence} chan=${decoded.channelId} len=${decoded.audioData.size}")
                            }

                            // Notify the store about non-silent incoming audio
                            if (decoded.audioData.any { it.toInt() != 0 }) {
                                app.managers.AppStore.onIncomingAudio(decoded.audioData.size)
                            }

                            app.managers.AudioEngine.handleIncoming(decoded.audioData, decoded.channelId)
                            // Update service volume: approximate level from byte average
                            val avgByte = decoded.audioData.map { it.toInt().and(0xFF) }.average().toFloat()
                            app.services.AudioForegroundService.onPlaybackVolumeUpdate(
                                ((avgByte - 128f) / 128f).coerceIn(0f, 1f)
                            )
                        }
                    }
                } catch (_: SocketTimeoutException) {
                    // A timeout only re-checks the loop condition, so a disconnect is seen within
                    // SOCKET_TIMEOUT_MS.
                    continue
                } catch (_: Exception) {
                    // Any other error ends the loop, including the exception raised when
                    // disconnect closes the socket during receive.
                    break
                }
            }
        }
    }

    fun send(opusData: ByteArray) {
        try {
            val sock = socket ?: return
            val addr = address ?: return
            if (!connected) return

            // Audio and heartbeats share one counter, and the mask wraps it to 16 bits, so 65536
            // becomes 0.
            val seq = sequence.getAndIncrement() and 0xFFFF
            val packet = UDPAudioPacket.encode(101, channel, seq, opusData)
            // Encrypt when the cipher is active
            val payloadToSend = if (cipher.isActive) {
                val target = addr.hostAddress ?: ""
                // If encryption returns null, the unencrypted packet is sent instead. The AAD is
                // built from the port and the target host string.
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

    private var heartbeatEnabled = false

    private var failureCount = 0
    private var lastPacketTime = 0L

    fun sendHeartbeat() {
        try {
            val sock = socket ?: return
            val addr = address ?: return
            val seq = sequence.getAndIncrement() and 0xFFFF
            // Heartbeats carry an empty payload and use the same sequence counter as audio.
            val raw = UDPAudioPacket.encode(1, channel, seq, ByteArray(0))
            val data = if (cipher.isActive) {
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
        // Cleared first so that both loops stop at their next condition check and send stops
        // sending.
        connected = false

        heartbeatJob?.cancel()
        heartbeatJob = null

        receiveJob?.cancel()
        receiveJob = null

        listener?.onVolumeUpdate(0)

        try {
            // Closing unblocks a pending receive, which then throws and ends the receive loop.
            socket?.close()
        } catch (e: Exception) {
            ComposeHelpers2.logError("Failed to close socket: ", e.message, "UDPAudioManager", e)
        }

        socket = null
    }

    companion object
}
