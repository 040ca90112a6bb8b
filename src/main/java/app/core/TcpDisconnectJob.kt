/*
 * Tears down the TCP connection in order: log, cancel the timeout job, send a goodbye error packet
 * while still connected, close the connection, then set DISCONNECTED and emit Disconnected. The
 * send and close steps each catch exceptions, so their failures do not keep the final state change
 * and event from running.
 */
package app.core

import android.util.Log
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.network.model.TCPConnectionState
import kotlinx.coroutines.delay

class TcpDisconnectJob(private val manager: TcpConnectionManager) {

    suspend fun run() {
        manager.persistentLogger.logNetwork("INFO", "TCP disconnect initiated", null)
        AppLogger.d("TCP disconnecting")

        // Cancel the connection timeout job
        manager.connectionTimeoutJob?.cancel()

        // Attempt to send disconnect packet if connected
        try {
            val socket = manager.socket
            // Skips the goodbye packet when already DISCONNECTED, or when the socket is null or
            // not connected.
            if (manager.currentState != TCPConnectionState.DISCONNECTED && socket?.isConnected == true) {
                manager.sendPacket(
                    ErrorMessagePacket(
                        "Client disconnecting"
                    )
                )

                try {
                    delay(50)
                } catch (e: Exception) {
                    e.message
                }
            }
        } catch (e: Exception) {
            e.message
        }

        try {
            manager.closeConnection()
        } catch (e: Exception) {
            Log.e("TCPConnectionManager", "Cleanup error during disconnect: ${e.message}")
        }

        manager.setConnectionState(TCPConnectionState.DISCONNECTED)
        manager._events.tryEmit(NetworkEvent.Disconnected)
        Log.i("TCPConnectionManager", "Disconnect complete")
    }
}
