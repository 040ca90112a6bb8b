/*
 * Receives UDP datagrams on the manager's socket at urgent-audio thread priority. When the cipher
 * is enabled it decrypts them, then decodes them into packets and emits audio payloads to the
 * manager's packet flow. The loop runs only while the manager is connected and the coroutine is
 * active. It shares counters and the heartbeatEnabled flag with the manager: a socket timeout
 * resets them, and other errors are logged and retried after a pause.
 */
package app.core

import android.os.Process
import android.util.Log
import com.renmedor.android.network.model.AudioPacketData
import com.renmedor.android.network.model.UDPAudioPacket
import java.net.DatagramPacket
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class UdpReceiveLoop(private val manager: UdpAudioManager) {

    suspend fun run(scope: CoroutineScope) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        // This one buffer is reused for every receive. A datagram longer than 1500 bytes is cut to
        // fit it.
        val buffer = ByteArray(1500)

        while (manager.connected && scope.isActive) {
            try {
                // The socket is read again on each pass, so a null socket ends the loop.
                val socket = manager.socket ?: break
                val packet = DatagramPacket(buffer, buffer.size)

                try {
                    socket.receive(packet)

                    // The bytes are copied out because the next receive overwrites the shared
                    // buffer.
                    var plainData = buffer.copyOfRange(0, packet.length)

                    if (manager.cipher.enabled) {
                        // When the sender address has no host string, an empty string goes into
                        // the additional data alongside the port.
                        val clientIp = packet.address.hostAddress ?: ""
                        val aad = UdpCipher.makeAad(packet.port, clientIp)
                        // Drop the packet when decryption yields nothing
                        plainData = manager.cipher.decrypt(plainData, aad) ?: continue
                    }

                    val udpPacket = UDPAudioPacket.decode(plainData) ?: continue

                    // Only type 101 carries audio; other packet types are ignored
                    when (udpPacket.type) {
                        1 -> {
                        }
                        101 -> {
                            manager.failureCount++
                            manager.lastPacketTime += udpPacket.opusData.size

                            if (manager.failureCount % manager.packetThreshold == 0) {
                                val avgSize = manager.lastPacketTime / manager.failureCount
                            }

                            // This fires only for the first audio packet after start or after a
                            // timeout. For example, packets 1, 2 and 3 call the listener once, at
                            // packet 1, and it can fire again only after a timeout clears the
                            // flag.
                            if (!manager.heartbeatEnabled && manager.failureCount == 1) {
                                manager.listener?.invoke()
                                manager.heartbeatEnabled = true
                            }

                            val audioData = AudioPacketData(udpPacket.opusData, udpPacket.sequenceNumber, udpPacket.clientId)
                            // tryEmit never suspends, so slow collectors cannot stall the receive
                            // loop. Its result is ignored.
                            manager.mutablePackets.tryEmit(audioData)
                        }
                        else -> {
                        }
                    }

                } catch (_: SocketTimeoutException) {
                    // Resetting these values lets the next audio packet count as first again and
                    // re-trigger the listener.
                    if (manager.failureCount > 0) {
                        manager.failureCount = 0
                        manager.heartbeatEnabled = false
                    }
                    delay(10)
                }
            } catch (e: Exception) {
                // Any other error pauses 100 ms and retries while the loop should still run. Once
                // disconnected or cancelled, it exits instead.
                if (scope.isActive && manager.connected) {
                    Log.e("UDPAudioManager", "UDP receive error: ${e.message}", e)
                    delay(100)
                } else {
                    break
                }
            }
        }
    }
}
