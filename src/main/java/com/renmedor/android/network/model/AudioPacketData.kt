/*
 * Carries one Opus audio payload with its sequence number and client id, and compares packets by
 * byte content instead of array identity.
 */
package com.renmedor.android.network.model

/**
 * Represents an audio packet with metadata.
 */
data class AudioPacketData(
    val opusData: ByteArray,
    val sequenceNumber: Int,
    val clientId: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioPacketData) return false

        if (!opusData.contentEquals(other.opusData)) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same three fields that equals checks, so equal packets always hash alike.
        var result = opusData.contentHashCode()
        result = 31 * result + sequenceNumber
        result = 31 * result + clientId
        return result
    }
}
