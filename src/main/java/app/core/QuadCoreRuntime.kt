package app.core

import java.nio.ByteBuffer

/**
 * Readers for the reflector's TCP messages (big-endian): u16 values, strings and byte vectors
 * (u16 length + bytes), and the talkgroup numbers typed in profiles.
 */
object QuadCoreRuntime {
    fun readUnsignedShort(data: ByteBuffer): Int = data.getShort().toInt() and 0xFFFF

    /** A u16 length then UTF-8 bytes; null when the message holds fewer bytes than announced. */
    fun readString(data: ByteBuffer): String? = readByteArray(data)?.toString(Charsets.UTF_8)

    /** A u16 count then that many bytes; null when the message holds fewer. */
    fun readByteArray(data: ByteBuffer): ByteArray? {
        if (data.remaining() < 2) return null
        val length = readUnsignedShort(data)
        if (data.remaining() < length) return null
        return ByteArray(length).also { data.get(it) }
    }

    /** "91" or " 262 " gives the TG number; anything else (empty, "TG 9", "-1") gives null. */
    fun parseTgString(tg: String): UInt? = tg.trim().toUIntOrNull()
}
