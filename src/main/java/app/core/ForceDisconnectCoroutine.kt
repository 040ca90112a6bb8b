package app.core

import android.util.Log
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.network.model.TCPConnectionState
import kotlinx.coroutines.delay

internal suspend fun TcpConnectionManager.forceDisconnect(errorMessage: String): Int {
    persistentLogger.logNetwork(
        level = "WARN",
        event = "Force disconnect: $errorMessage",
    )

    // Cancel any pending connection timeout job
    connectionTimeoutJob?.cancel()
    TcpConnectionManager.clearConnectionTimeoutJob(this)

    try {
        if (socket?.isConnected == true) {
            try {
                sendPacket(ErrorMessagePacket("Force disconnect: $errorMessage"))
            } catch (_: Exception) {
                // Ignore send errors during force disconnect
            }
            // The short pause gives the error packet a chance to go out before the socket closes.
            delay(50)
        }
    } catch (_: Exception) {
        // Ignore cleanup errors
    }

    try {
        TcpConnectionManager.closeConnection(this)
    } catch (e: Exception) {
        Log.e("TCPConnectionManager", "Cleanup failed during force disconnect: ${e.message}")
    }

    // These steps run even if closing failed, so observers always get the disconnect.
    connectionState = TCPConnectionState.DISCONNECTED
    val emitted = mutableEvents.tryEmit(NetworkEvent.Disconnected)
    // Returns Log.i's int. The tryEmit result only shows up in the log.
    return Log.i("TCPConnectionManager", "Force disconnect complete, Disconnected event emitted: $emitted")
}
