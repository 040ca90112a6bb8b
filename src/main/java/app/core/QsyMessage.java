/*
 * Request message carrying one 32-bit value, tg, encoded as six big-endian bytes: a 16-bit type
 * followed by tg. Instances can only be built through the marker constructor, and equality and
 * hashing depend on tg alone.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.UInt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QsyMessage implements ByteSource {

    public final int tg;
    public static final Companion Companion = new Companion(null);
    public final int type;

    public QsyMessage(int tg, DefaultConstructorMarker marker) {
        this(tg);
    }

    @Override
    public final int type() {
        return this.type;
    }

    @Override
    public final byte[] toByteArray() {
        // Six bytes hold the 2-byte type and the 4-byte tg; e.g. tg 1 gives 00 6D 00 00 00 01.
        ByteBuffer byteBufferOrder = ByteBuffer.allocate(6).order(ByteOrder.BIG_ENDIAN);
        Intrinsics.checkNotNull(byteBufferOrder);
        // The type is cast to short, so only its low 16 bits are written.
        byteBufferOrder.putShort((short) this.type);
        Intrinsics.checkNotNullExpressionValue(byteBufferOrder.putInt(this.tg), "putInt(...)");
        byte[] bytes = byteBufferOrder.array();
        Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
        return bytes;
    }

    public final boolean equals(Object other) {
        // Two messages with the same tg are equal, since the type is the same for all of them.
        return this != other ? (other instanceof QsyMessage) && this.tg == ((QsyMessage) other).tg : true;
    }

    public final int hashCode() {
        UInt.Companion companion = UInt.Companion;
        return this.tg;
    }

    public final String toString() {
        // tg is printed as unsigned, e.g. -1 shows as 4294967295.
        return "MsgRequestQsy(tg=" + Integer.toUnsignedString(this.tg) + ")";
    }

    private QsyMessage(int tg) {
        this.tg = tg;
        // Every message has type 109, and type() returns that value.
        this.type = 109;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
