/*
 * Calling run disconnects the supplied connection through its disconnectSafely method.
 */
package app.core

class ConnectionLoop(
    private val connection: TcpConnectionManager) {
    suspend fun run() {
        connection.disconnectSafely()
    }

}
