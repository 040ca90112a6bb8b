/*
 * Encodes a set of UInt tgs as big-endian bytes: a 16-bit type 107, a 16-bit count, and then one
 * 32-bit value per entry in the set's iteration order. equals, hashCode and toString depend only
 * on the set.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import kotlin.UInt;

import kotlin.jvm.internal.Intrinsics;

public final class TgMonitorMessage implements ByteSource {
    public final Set<UInt> tgs;

    public TgMonitorMessage(Set<UInt> tgs) {
        Intrinsics.checkNotNullParameter(tgs, "tgs");
        this.tgs = tgs;
    }

    @Override
    public byte[] toByteArray() {
        // The size is 4 header bytes plus 4 per entry; tgs {1, 2} give 12 bytes: 00 6B 00 02 00 00
        // 00 01 00 00 00 02.
        ByteBuffer order = ByteBuffer.allocate((4 + (this.tgs.size() * 4))).order(ByteOrder.BIG_ENDIAN);
        Intrinsics.checkNotNull(order);
        order.putShort((short) 107);
        // Only the low 16 bits of the count are written.
        order.putShort((short) this.tgs.size());
        for (UInt tg : this.tgs) {
            // parseUnsignedInt keeps all 32 bits of values above Int.MAX_VALUE, so 4294967295
            // becomes -1 and is written as FF FF FF FF.
            Intrinsics.checkNotNullExpressionValue(order.putInt(Integer.parseUnsignedInt(tg.toString())), "putInt(...)");
        }
        byte[] bytes = order.array();
        Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
        return bytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TgMonitorMessage)) {
            return false;
        }
        TgMonitorMessage other = (TgMonitorMessage) obj;
        if (!Intrinsics.areEqual(this.tgs, other.tgs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.tgs.hashCode());
    }

    @Override
    public String toString() {
        return ("MsgTgMonitor(tgs=" + this.tgs + ')');
    }

    @Override
    public int type() {
        // Returns the same 107 that toByteArray writes first.
        return 107;
    }
}
