/*
 * Waits 150 ms, then sends one UDP heartbeat.
 */
package com.renmedor.android.network

import kotlinx.coroutines.delay

class UdpRefreshTask(private val manager: NetworkManager) {
    suspend fun run() {
        delay(150L)
        manager.udpManager.sendHeartbeat()
    }
}
