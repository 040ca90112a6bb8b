/*
 * An immutable snapshot of audio health: sample rate, packet counts, receive loss and buffer
 * level.
 */
package com.renmedor.android.audio

data class AudioHealthStatus(
    val isHealthy: Boolean,
    val hardwareSampleRate: Int,
    val txPackets: Long,
    val rxPackets: Long,
    val rxPacketLoss: Double,
    val rxBufferLevel: Int
)
