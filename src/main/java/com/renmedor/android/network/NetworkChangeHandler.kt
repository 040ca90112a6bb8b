/*
 * Tears down the current connection when the network changes, then starts auto-reconnect. The
 * teardown runs while holding the manager's connectionLock. Auto-reconnect starts only after that
 * lock is released. The heartbeat, UDP and TCP steps are each wrapped, so an exception in one does
 * not skip the ones after it. The finally block frees the network-change wake lock even if the
 * teardown or the reconnect start throws.
 */
package com.renmedor.android.network

import kotlinx.coroutines.sync.withLock

class NetworkChangeHandler(
    private val manager: NetworkManager,
    private val oldSnapshot: NetworkChangeMonitor.NetworkSnapshot?,
    private val newSnapshot: NetworkChangeMonitor.NetworkSnapshot?
) {
    suspend fun run() {
        try {
            manager.connectionLock.withLock {
                try {
                    manager.heartbeatAlarmManager.cancelHeartbeats()
                    manager.stopHeartbeatHealthMonitor()
                } catch (e: Exception) {
                    e.message
                }
                manager.missedHeartbeats = 0
                manager.stopAutoReconnect()
                manager.stopTGSelectCountdown()
                // force is set to true and the old and new snapshots are recorded in the detail
                // text, which is the only place they are used.
                manager.markDisconnectReason("network_change_reconnect", "old=$oldSnapshot,new=$newSnapshot", force = true)
                try {
                    manager.udpManager.disconnect()
                } catch (e: Exception) {
                    e.message
                }
                try {
                    manager.tcpManager.disconnectSafely()
                    // Runs only if the TCP disconnect did not throw.
                    manager.clearAllRXState()
                } catch (e: Exception) {
                    e.message
                }
            }
            manager.startAutoReconnect(withInitialDelay = true, delayMessage = "Network changed to ${manager.networkChangeMonitor.describeCurrentNetwork()}", 0L)
        } finally {
            try {
                // The isHeld check avoids releasing a lock that was never acquired or has already
                // been freed.
                manager.networkChangeWakeLock?.let { if (it.isHeld) it.release() }
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
