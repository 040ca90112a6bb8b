package app.core

import java.nio.ByteBuffer

/**
 * Selects the talkgroup this node talks and listens on (type 106): the TG as a u32.
 */
data class SelectTalkgroupMessage(val tg: UInt) : ByteSource {
    override fun toByteArray(): ByteArray = ByteBuffer.allocate(6).putShort(106).putInt(tg.toInt()).array()

    override fun type(): Int = 106

    override fun toString(): String = "MsgSelectTG(tg=$tg)"
}
