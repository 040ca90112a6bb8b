package com.renmedor.android.service

/**
 * Stops the transmission through the network manager.
 */
internal suspend fun stopTransmitJob(service: RenmeDorService) {
    // Only the network side is stopped; audio TX is not touched here.
    service.networkManager.stopTransmit()
}
