/*
 * Encodes and decodes the binary datagrams of the UDP channel. Each starts with a 6-byte
 * big-endian header of type, client id and sequence number. Audio then carries a 2-byte length and
 * the Opus bytes, while other types carry the raw payload. decode returns null for frames it
 * cannot read, and encode writes the same layout, so an encoded packet decodes back to the same
 * payload. Equality and hashing consider only the sequence number and the payload contents.
 */
package com.renmedor.android.network.model

/**
 * UDP audio packet
 *
 * Packet format (Client ↔ Server):
 * [0-1]   msg_type: uint16 (1=HEARTBEAT, 101=AUDIO)
 * [2-3]   client_id: uint16
 * [4-5]   sequence_number: uint16
 * AUDIO:  [6-7] opus_length: uint16, [8+] opus_data
 * other:  [6+]  payload
 */
data class UDPAudioPacket(
    val type: Int,
    val clientId: Int,
    val sequenceNumber: Int,
    val opusData: ByteArray
) {
    companion object {
        /**
         * Counts only the three header fields; the audio length field is added separately as
         * HEADER_SIZE + 2.
         */
        const val HEADER_SIZE = 6
        const val MSG_TYPE_HEARTBEAT = 1
        const val MSG_TYPE_AUDIO = 101

        fun decode(packetData: ByteArray): UDPAudioPacket? {
            // A frame shorter than 6 bytes cannot hold the header, so for example a 5-byte
            // datagram yields null.
            if (packetData.size < HEADER_SIZE) return null

            // Each field is read big-endian, and masking with 0xFF undoes sign extension. So bytes
            // 0x00 0x65 give 101 rather than a negative value, and every field lands in 0..65535.
            val msgType = ((packetData[0].toInt() and 0xFF) shl 8) or
                         (packetData[1].toInt() and 0xFF)
            val clientId = ((packetData[2].toInt() and 0xFF) shl 8) or
                         (packetData[3].toInt() and 0xFF)
            val seqNum = ((packetData[4].toInt() and 0xFF) shl 8) or
                        (packetData[5].toInt() and 0xFF)

            return when {
                // Audio needs at least 8 bytes. The length field at bytes 6-7 is skipped, and the
                // payload is everything from byte 8 to the end. A 7-byte audio frame falls through
                // to else and yields null.
                msgType == MSG_TYPE_AUDIO && packetData.size >= HEADER_SIZE + 2 -> {
                    if (packetData.size >= HEADER_SIZE + 2) {
                        val opusData = packetData.copyOfRange(HEADER_SIZE + 2, packetData.size)
                        UDPAudioPacket(msgType, clientId, seqNum, opusData)
                    } else {
                        null
                    }
                }
                msgType != MSG_TYPE_AUDIO -> {
                    // Non-audio types such as heartbeat keep every byte after the header, so a
                    // bare 6-byte frame gives an empty payload.
                    val opusData = packetData.copyOfRange(HEADER_SIZE, packetData.size)
                    UDPAudioPacket(msgType, clientId, seqNum, opusData)
                }
                else -> null
            }
        }

        /** Build a packet; audio packets carry a 2-byte payload length after the header. */
        fun encode(type: Int, clientId: Int, seqNum: Int, opusData: ByteArray): ByteArray {
            // Audio frames reserve two extra bytes for the payload length.
            val out = if (type == MSG_TYPE_AUDIO) ByteArray(opusData.size + HEADER_SIZE + 2) else ByteArray(opusData.size + HEADER_SIZE)
            // Values are written big-endian and keep only their low 16 bits. clientId 0x1234
            // becomes bytes 0x12, 0x34, while 0x10001 is written as 0x00, 0x01.
            out[0] = (type shr 8).toByte()
            out[1] = (type and 0xFF).toByte()
            out[2] = (clientId shr 8).toByte()
            out[3] = (clientId and 0xFF).toByte()
            out[4] = (seqNum shr 8).toByte()
            out[5] = (seqNum and 0xFF).toByte()
            if (type == MSG_TYPE_AUDIO) {
                val length = opusData.size
                // This length occupies the bytes that decode skips; decode never reads it back.
                out[6] = (length shr 8).toByte()
                out[7] = (length and 0xFF).toByte()
                opusData.copyInto(out, HEADER_SIZE + 2)
                return out
            }
            opusData.copyInto(out, HEADER_SIZE)
            return out
        }
    }

    /**
     * Type and clientId take no part here, so two packets with the same sequence number and
     * payload bytes are equal. contentEquals compares the arrays by content, not identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UDPAudioPacket
        if (sequenceNumber != other.sequenceNumber) return false
        if (!opusData.contentEquals(other.opusData)) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal packets hash alike.
     */
    override fun hashCode(): Int {
        var result = sequenceNumber
        result = 31 * result + opusData.contentHashCode()
        return result
    }
}
