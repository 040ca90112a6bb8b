package app.core

import java.nio.ByteBuffer

/**
 * Answer to the auth challenge (type 11): the callsign as a string, then the HMAC-SHA1 digest as a
 * byte vector (u16 count + bytes).
 */
class AuthResponseMessage(val callsign: String, val digest: ByteArray) : ByteSource {
    override fun toByteArray(): ByteArray {
        val name = callsign.toByteArray(Charsets.UTF_8)
        return ByteBuffer.allocate(2 + 2 + name.size + 2 + digest.size)
            .putShort(11).putShort(name.size.toShort()).put(name)
            .putShort(digest.size.toShort()).put(digest)
            .array()
    }

    override fun type(): Int = 11

    override fun toString(): String = "MsgAuthResponse(callsign=$callsign)"
}
