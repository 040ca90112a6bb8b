/*
 * Retries the connection until one of these happens: it connects, there is no profile,
 * auto-reconnect is turned off, or the scope is cancelled. Each step is published through the
 * manager's reconnect state. Waits between attempts grow step by step and have random jitter
 * added. Every third failed attempt clears the DNS cache.
 */
package com.renmedor.android.network

import android.util.Log
import app.core.ConnectionState as CoreConnectionState
import kotlin.random.Random as RandomSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ReconnectLoop(
    private val delayMs: Long,
    private val manager: NetworkManager,
    private val label: String
) {
    /**
     * Counts attempts for this instance and is never reset, so the backoff keeps climbing for as
     * long as the loop runs.
     */
    private var attempt = 0

    suspend fun run(scope: CoroutineScope) {
        if (delayMs > 0) {
            // The seconds shown are truncated, so a wait of 2500 ms shows as 2.
            manager._reconnectState.value = ConnectionState.Reconnecting(
                0, "$label (waiting for server session expiry)", (delayMs / 1000).toInt()
            )
            delay(delayMs)
        }
        // Checked again after every wait, so turning auto-reconnect off or cancelling the scope
        // ends the loop at the next pass.
        while (scope.isActive && manager.autoReconnectEnabled) {
            // Another path may have connected during the wait; this returns to Idle without trying
            // again.
            if (manager._connectionState.value == CoreConnectionState.CONNECTED) {
                manager._reconnectState.value = ConnectionState.Idle.INSTANCE
                break
            }
            if (manager.currentProfile == null) {
                manager._reconnectState.value = ConnectionState.Terminated.INSTANCE
                break
            }
            attempt++
            manager._reconnectState.value = ConnectionState.Reconnecting(attempt, label, 0)
            // An exception counts as a failed attempt, except the loop's own cancellation (Cancel on
            // the card), and finally releases the wake lock in every case.
            val success = try {
                acquireReconnectWakeLock()
                manager.attemptConnection()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("NetworkManager", "Reconnect attempt $attempt failed: ${e.message}", e)
                false
            } finally {
                releaseReconnectWakeLock()
            }
            if (success) {
                manager._reconnectState.value = ConnectionState.Idle.INSTANCE
                break
            }
            // The flag is checked again after the attempt, so turning it off during the attempt
            // ends the loop as Terminated instead of waiting.
            if (!manager.autoReconnectEnabled) {
                manager._reconnectState.value = ConnectionState.Terminated.INSTANCE
                break
            }
            // Clears the cache after attempts 3, 6, 9 and so on.
            if (attempt >= 3 && attempt % 3 == 0) {
                val dnsCache = manager.tcpManager.dnsCache
                synchronized(dnsCache) {
                    dnsCache.size
                    dnsCache.clear()
                }
                manager.persistentLogger.logNetwork("WARN", "DNS cache cleared after $attempt failures - checking for failover servers", null)
            }
            // Waits are 1 s, 15 s and 30 s, then 60 s for every later attempt.
            val backoffMs = when (attempt) {
                1 -> 1_000L
                2 -> 15_000L
                3 -> 30_000L
                else -> 60_000L
            }
            // The jitter is up to plus or minus 10 percent. For attempt 2, the range is 1500, so
            // the total wait falls between 13500 and 16499 ms, shown as 13 to 16 s.
            val jitterRange = (10 * backoffMs / 100.0).toLong()
            val jitter = RandomSource.Default.nextLong(-jitterRange, jitterRange)
            val totalDelay = backoffMs + jitter
            val nextRetrySec = (totalDelay / 1000).toInt()
            // The first failure retries quietly; the sound plays from the second failure on.
            if (attempt > 1) {
                try {
                    manager.connectionSoundPlayer.playReconnecting()
                } catch (e: Exception) {
                    e.message
                }
            }
            manager._reconnectState.value = ConnectionState.Reconnecting(attempt, label, nextRetrySec)
            delay(totalDelay)
        }
        manager._connectionState.value
        CoreConnectionState.DISCONNECTED
        manager.autoReconnectEnabled
    }

    /**
     * Frees any earlier lock before making a new one. The lock is not reference counted, so a
     * single release frees it. The 30 s timeout limits how long it stays held.
     */
    private fun acquireReconnectWakeLock() {
        manager.reconnectWakeLock?.release()
        val wl = manager.powerManager.newWakeLock(1, "RenmeDor::ReconnectWakeLock")
        wl.setReferenceCounted(false)
        wl.acquire(30_000L)
        manager.reconnectWakeLock = wl
    }

    /**
     * The timed lock may already have run out, so it is released only if it is still held.
     */
    private fun releaseReconnectWakeLock() {
        try {
            manager.reconnectWakeLock?.let { if (it.isHeld) it.release() }
        } catch (e: Exception) {
            e.message
        }
    }
}
