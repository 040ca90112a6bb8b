package com.renmedor.android.audio

/**
 * Statistics for RX packet loss monitoring
 */
data class RXStatistics(
    val totalPackets: Long,
    val lostPackets: Long,
    val packetLossPercentage: Double,
    val totalBytes: Long,
    val bufferLevel: Int,
    val isActive: Boolean
)
