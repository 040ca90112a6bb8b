/*
 * Error message packet that turns a string into a length-prefixed, big-endian byte frame with
 * packet type 13. Equality and hashing use only the message text, and type() matches the frame's
 * first field.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ErrorMessagePacket implements ByteSource {
    public final String message;
    public static final Companion Companion = new Companion(null);

    public ErrorMessagePacket(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public final int type() {
        return 13;
    }

    @Override
    public final byte[] toByteArray() {
        // Length is counted in bytes of the UTF-8 encoding, not in chars, so multibyte text is
        // longer than message.length().
        byte[] bytes = this.message.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // Frame layout: 2-byte type, 2-byte byte length, then the UTF-8 bytes, hence the extra 4;
        // for "abc" the array has 7 bytes: 0x000D, 0x0003, then the three letters.
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 4).order(ByteOrder.BIG_ENDIAN);
        Intrinsics.checkNotNull(buffer);
        // This literal must stay equal to type(), or frames would carry a different code than the
        // packet reports.
        buffer.putShort((short) 13);
        buffer.putShort((short) bytes.length).put(bytes);
        byte[] result = buffer.array();
        Intrinsics.checkNotNullExpressionValue(result, "array(...)");
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorMessagePacket)) {
            return false;
        }
        ErrorMessagePacket errorMessagePacket = (ErrorMessagePacket) other;
        if (!Intrinsics.areEqual(this.message, errorMessagePacket.message)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals, since both depend only on message.
     */
    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "MsgError(message=" + this.message + ")";
    }
}
