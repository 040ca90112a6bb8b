/*
 * Stops the UDP controller by marking it disconnected, cancelling its receive and heartbeat jobs
 * and closing the socket. It then waits for both jobs and resets the socket, address and sequence.
 */
package app.core

class UdpStopper(private val controller: UdpAudioManager) {
    suspend operator fun invoke() {
        controller.connected = false
        controller.receiveJob?.cancel()
        controller.heartbeatJob?.cancel()
        try {
            // The socket is closed before the joins. A close error is only logged, and the stop
            // still goes on.
            controller.socket?.close()
        } catch (e: Exception) {
            AppLogger.error(e, "UDP socket close error")
        }
        // The joins wait for the cancelled jobs to finish before the fields they may use are
        // cleared.
        controller.receiveJob?.join()
        controller.heartbeatJob?.join()
        controller.socket = null
        controller.address = null
        controller.sequence.set(0)
        AppLogger.debug("UDP stopped")
    }
}
