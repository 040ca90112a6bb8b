package app.core;

import java.nio.ByteBuffer;

/**
 * Exposes its contents as a byte array together with its message type.
 */
public interface ByteSource {

    byte[] toByteArray();

    int type();

    /**
     * The message as the TCP stream carries it: its length as a u32 big-endian, then its bytes.
     */
    default byte[] generateBytes() {
        byte[] message = toByteArray();
        return ByteBuffer.allocate(4 + message.length).putInt(message.length).put(message).array();
    }
}
