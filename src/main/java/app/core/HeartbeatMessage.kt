package app.core

import java.nio.ByteBuffer

/**
 * Heartbeat (type 1): the type alone. Sent in answer to each server heartbeat and by sendPing.
 */
class HeartbeatMessage : ByteSource {
    override fun toByteArray(): ByteArray = ByteBuffer.allocate(2).putShort(1).array()

    override fun type(): Int = 1

    override fun toString(): String = "MsgHeartbeat"
}
