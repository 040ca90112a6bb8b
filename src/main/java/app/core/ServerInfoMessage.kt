package app.core

import java.nio.ByteBuffer

/**
 * Server info (type 100), sent after AuthOk: u16 reserved, u16 client id, then the connected nodes
 * and the codecs, each a u16 count of strings.
 */
data class ServerInfoMessage(val clientId: UInt, val nodes: List<String>, val codecs: List<String>) {
    companion object {
        /** Reads from the start of the message, type included; null if it is not a whole type-100 message. */
        fun parse(data: ByteBuffer): ServerInfoMessage? {
            if (QuadCoreRuntime.readUnsignedShort(data) != 100 || data.remaining() < 4) return null
            QuadCoreRuntime.readUnsignedShort(data)
            val clientId = QuadCoreRuntime.readUnsignedShort(data).toUInt()
            val nodes = readStrings(data) ?: return null
            val codecs = readStrings(data) ?: return null
            return ServerInfoMessage(clientId, nodes, codecs)
        }

        private fun readStrings(data: ByteBuffer): List<String>? {
            if (data.remaining() < 2) return null
            return List(QuadCoreRuntime.readUnsignedShort(data)) { QuadCoreRuntime.readString(data) ?: return null }
        }
    }
}
