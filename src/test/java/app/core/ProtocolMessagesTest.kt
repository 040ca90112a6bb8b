/*
 * Checks the bytes that TgMonitorMessage, NodeInfoMessageV2 and ErrorMessagePacket produce against
 * the reflector's layout.
 */
package app.core

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Byte layouts the reflector reads: u16 type, u16-length UTF-8 strings, u16 count + u32 talkgroups. */
class ProtocolMessagesTest {

    @Test
    fun clientMessagesUseTheReflectorLayout() {
        val monitor = TgMonitorMessage(linkedSetOf(91u, 4000000000u)).toByteArray()
        // 4000000000 is larger than Int.MAX_VALUE, so this checks that talkgroups are written as
        // unsigned 32-bit values.
        assertArrayEquals(byteArrayOf(0, 107, 0, 2, 0, 0, 0, 91, 0xEE.toByte(), 0x6B, 0x28, 0), monitor)

        val info = ByteBuffer.wrap(NodeInfoMessageV2("""{"Callsign":"YO3É"}""").toByteArray())
        assertEquals(111, info.getShort().toInt())
        // É takes two bytes in UTF-8, so reading as many bytes as the prefix gives and finding
        // nothing left proves the length counts bytes, not characters.
        val json = ByteArray(info.getShort().toInt()).also { info.get(it) }
        assertEquals("""{"Callsign":"YO3É"}""", String(json, Charsets.UTF_8))
        assertEquals(0, info.remaining())

        assertArrayEquals(byteArrayOf(0, 13, 0, 3, 'B'.code.toByte(), 'y'.code.toByte(), 'e'.code.toByte()),
            ErrorMessagePacket("Bye").toByteArray())
    }
}
