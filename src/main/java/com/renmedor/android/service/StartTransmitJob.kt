/*
 * Starts audio transmission only after the network manager reports transmit started.
 */
package com.renmedor.android.service

internal suspend fun startTransmitJob(
    service: RenmeDorService
) {
    val success = service.networkManager.startTransmit()
    if (success) {
        service.audioManager.startTX()
    }
}
