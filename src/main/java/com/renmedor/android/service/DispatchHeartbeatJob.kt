/*
 * Forwards the given heartbeat type to the service's dispatchHeartbeat.
 */
package com.renmedor.android.service

internal suspend fun dispatchHeartbeatJob(
    service: RenmeDorService,
    heartbeatType: String
) {
    service.dispatchHeartbeat(heartbeatType)
}
