/*
 * Reads framed messages from a TCP connection while the coroutine is active and passes each
 * payload to parseMessage. Each frame is a 4-byte big-endian length followed by that many bytes.
 * Both parts are read in loops because a single read may return fewer bytes than requested. Any
 * exception ends the loop. If the scope is still active, the error is logged and reported, and the
 * connection is marked disconnected, announced and closed.
 */
package app.core

import android.util.Log
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.network.model.TCPConnectionState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.readTcpLoop(connection: TcpConnectionManager) {
    try {
        // With no input stream the function returns at once and leaves the connection state
        // unchanged.
        val readStream = connection.inputStream ?: return
        while (isActive) {
            // Each message is prefixed by its length as a 4-byte big-endian int
            val lengthBytes = ByteArray(4)
            var totalRead = 0
            while (totalRead < 4) {
                val read = readStream.read(lengthBytes, totalRead, 4 - totalRead)
                if (read == -1) throw Exception("Connection closed by server")
                totalRead += read
            }
            val messageLength = ByteBuffer.wrap(lengthBytes).order(ByteOrder.BIG_ENDIAN).getInt()
            // A negative length or one above 1 MiB is rejected before the array is allocated; for
            // example, the four bytes FF FF FF FF decode to -1.
            if (messageLength < 0 || messageLength > 1048576) { Log.e("TCPConnectionManager", "Invalid message length: $messageLength"); throw Exception("Invalid message length: $messageLength") }
            val messageBytes = ByteArray(messageLength)
            totalRead = 0
            while (totalRead < messageLength) {
                val read = readStream.read(messageBytes, totalRead, messageLength - totalRead)
                if (read == -1) throw Exception("Connection closed by server")
                totalRead += read
            }
            connection.parseMessage(messageBytes)
        }
    } catch (e: Exception) {
        Log.e("TCPConnectionManager", "TCP read error caught, isActive=${isActive}: ${e.message}", e)
        // After cancellation, only the log line above runs and the connection is left as it is.
        if (isActive) {
            ComposeHelpers2.logError("TCP read error: ", e.message, "TCPConnectionManager", e)
            connection.persistentLogger.log("ERROR", "TCP read error: ${e.message}", e)
            AppLogger.report(e, "TCP read error")
            connection.setConnectionState(TCPConnectionState.DISCONNECTED)
            connection._events.tryEmit(NetworkEvent.Disconnected)
            connection.closeConnection()
        }
    }
}
