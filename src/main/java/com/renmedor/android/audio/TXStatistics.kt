package com.renmedor.android.audio

/**
 * Statistics for TX audio processing.
 */
data class TXStatistics(
    val totalPackets: Long,
    val totalBytes: Long,
    val averagePacketSize: Long,
    val isActive: Boolean
)
