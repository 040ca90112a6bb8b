/*
 * Publishes one TCP connection state to the connection manager's connection-state stream, then
 * logs it; the caller waits while emit suspends.
 */
package app.core

import com.renmedor.android.network.model.TCPConnectionState

class TcpStateEmitter(private val connectionManager: TcpConnectionManager, private val tcpState: TCPConnectionState) {
    suspend operator fun invoke() {
        connectionManager._connectionState.emit(tcpState)
        // Logged only after emit has returned.
        AppLogger.info("TCP State: $tcpState")
    }
}
