/*
 * Tears down a TCP connection manager's link on demand. It logs a warning, stops the connection
 * timeout, tries to send the peer an error packet, and closes the connection. It then marks the
 * manager disconnected and emits a Disconnected event.
 */
package app.core

import android.util.Log
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.network.model.TCPConnectionState
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun TcpConnectionManager.forceDisconnect(errorMessage: String): Int {
    persistentLogger.logNetwork(
        level = "WARN",
        message = "Force disconnect: $errorMessage",
        throwable = null,
    )

    // Cancel any pending connection timeout job
    connectionTimeoutJob?.cancel()
    connectionTimeoutJob = null

    // A cancellation during the send or the 50 ms pause is held here. It is rethrown only after
    // close, state change and event emission, so a cancelled caller still leaves the manager
    // disconnected.
    var cancellation: CancellationException? = null
    try {
        if (socket?.isConnected == true) {
            try {
                sendPacket(ErrorMessagePacket("Force disconnect: $errorMessage"))
            } catch (_: Exception) {
                // Ignore send errors during force disconnect
            }
            // Gives the error packet a moment to leave before the socket is closed.
            delay(50)
        }
    } catch (e: CancellationException) {
        cancellation = e
    } catch (_: Exception) {
        // Ignore cleanup errors
    }

    try {
        closeConnection()
    } catch (e: Exception) {
        Log.e("TCPConnectionManager", "Cleanup failed during force disconnect: ${e.message}")
    }

    setConnectionState(TCPConnectionState.DISCONNECTED)
    // tryEmit never suspends. emitted is false when the event could not be buffered.
    val emitted = _events.tryEmit(NetworkEvent.Disconnected)
    cancellation?.let { throw it }
    // The returned Int is whatever Log.i returns.
    return Log.i("TCPConnectionManager", "Force disconnect complete, Disconnected event emitted: $emitted")
}
