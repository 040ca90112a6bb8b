package app.core

import com.renmedor.android.network.ConnectionState as ConnectionStateInfo
import com.renmedor.android.service.RenmeDorService
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that updates the notification and wake locks on state changes. */
class ConnectionStateCollector2(private val service: RenmeDorService) : FlowCollector<Array<out Any?>> {
    override suspend fun emit(value: Array<out Any?>) {
        // Don't update notification if service is shutting down
        if (service.isShuttingDown) {
            // During shutdown, notification and wake-lock handling are both skipped.
            return
        }

        // Extract the 5 values from the array
        // Types: ConnectionState, Boolean, Boolean, Any (ConnectionStateInfo), String
        val connectionState = value[0] as ConnectionState
        // The element order must match the combined flow. A null at index 4 fails the String cast.
        val isTXInProgress = value[1] as Boolean
        val isReceivingRX = value[2] as Boolean
        val connectionStateInfo = value[3]
        val receivingCallsign = value[4] as String

        // Handle reconnection countdown display
        val isReconnecting = connectionStateInfo is ConnectionStateInfo.Reconnecting
        if (isReconnecting) {
            // The check went through a Boolean, which does not smart-cast, so an explicit cast is
            // needed.
            val reconnecting = connectionStateInfo as ConnectionStateInfo.Reconnecting
            // For example, reason "timeout" on attempt 3 gives "timeout (attempt 3)".
            val reason = "${reconnecting.reason} (attempt ${reconnecting.attempt})"
            service.updateNotificationReconnecting(reason, reconnecting.nextRetryIn)
        } else if (connectionStateInfo is ConnectionStateInfo.Idle) {
            service.updateNotification(connectionState, isTXInProgress, isReceivingRX, currentTalker = receivingCallsign)
        } else {
            // Regular notification update
            service.updateNotification(connectionState, isTXInProgress, isReceivingRX, currentTalker = receivingCallsign)
        }

        val isConnected = connectionState == ConnectionState.CONNECTED
        val isDisconnected = connectionState == ConnectionState.DISCONNECTED

        // Track RX activity time FIRST (before disconnect logic)
        if (isReceivingRX) {
            service.lastRXActivityTimeMs = System.currentTimeMillis()
        }

        // Track when disconnect started - only update if this is a new disconnect
        if (isDisconnected && service.lastDisconnectTimeMs == 0L) {
            // Only the first DISCONNECTED emission stamps the time, and 0 means no disconnect is
            // being tracked. States that are neither connected, disconnected nor reconnecting
            // leave the stamp untouched.
            service.lastDisconnectTimeMs = System.currentTimeMillis()
        } else if (isConnected || isReconnecting) {
            service.lastDisconnectTimeMs = 0
            // Reset RX activity time
            service.lastRXActivityTimeMs = 0
        }

        // Grace period after a disconnect
        val disconnectDuration = if (isDisconnected && service.lastDisconnectTimeMs > 0) {
            // When not disconnected, the duration is 0. That makes isInGracePeriod true, but it is
            // only used together with isDisconnected.
            System.currentTimeMillis() - service.lastDisconnectTimeMs
        } else 0L
        // For example, 45 s after the disconnect stamp gives 45000 < 60000, so the wake lock is
        // kept. At 61 s it is released.
        val isInGracePeriod = disconnectDuration < 60_000 // 60 second grace period after disconnect

        // Keep WakeLock if recent RX activity
        val inRXActivityGracePeriod = !isTXInProgress && !isReceivingRX && !isReconnecting &&
                isConnected && service.hasRecentRXActivity()

        // Keep the WakeLock while transmitting, receiving, reconnecting, shortly after RX activity
        // or within the disconnect grace period; release it otherwise
        if (isTXInProgress || isReceivingRX || isReconnecting || inRXActivityGracePeriod || (isDisconnected && isInGracePeriod)) {
            // Remaining grace period seconds (not used further)
            val remainingGracePeriodSec = when {
                inRXActivityGracePeriod -> {
                    // This uses a 30 s RX window. For example, 12 s since the last RX leaves 18000
                    // ms, which becomes 18; the integer division truncates.
                    val remainingMs = 30_000 - (System.currentTimeMillis() - service.lastRXActivityTimeMs)
                    remainingMs / 1000
                }
                isDisconnected && isInGracePeriod -> {
                    // For example, a disconnect duration of 45500 ms leaves 14500 ms, which
                    // becomes 14.
                    val remainingMs = 60_000 - disconnectDuration
                    remainingMs / 1000
                }
                else -> null
            }

            service.acquireWakeLock()
            // The screen wake lock is held only during active TX or RX. Grace periods and
            // reconnecting keep only the CPU wake lock.
            if (isTXInProgress || isReceivingRX) {
                service.acquireScreenWakeLock()
            } else {
                service.releaseScreenWakeLock()
            }
        } else {
            // Both locks are released once every keep condition has lapsed.
            service.releaseWakeLock()
            service.releaseScreenWakeLock()
        }
    }
}
