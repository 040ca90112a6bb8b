/*
 * Message that carries a JSON string and reports type 111. It encodes as a big-endian frame: a
 * 2-byte type, a 2-byte UTF-8 length, then the bytes. Equality, hashing and the text form depend
 * only on the JSON.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.internal.Intrinsics;

public final class NodeInfoMessageV2 implements ByteSource {
    public final String json;

    public NodeInfoMessageV2(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public final int type() {
        return 111;
    }

    @Override
    public final byte[] toByteArray() {
        // The frame is built in a fixed 1024-byte buffer. JSON longer than 1020 UTF-8 bytes makes
        // put throw BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(1024).order(ByteOrder.BIG_ENDIAN);
        Intrinsics.checkNotNull(buffer);
        buffer.putShort((short) 111);
        byte[] jsonBytes = this.json.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) jsonBytes.length).put(jsonBytes);
        ((Buffer) buffer).flip();
        // flip limits reading to what was written, so "{}" yields 6 bytes: 0x00 0x6F, 0x00 0x02,
        // then the two characters.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeInfoMessageV2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.json, ((NodeInfoMessageV2) obj).json)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.json.hashCode();
    }

    @Override
    public final String toString() {
        return "MsgNodeInfoV2(json=" + this.json + ")";
    }
}
