package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.UInt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Protocol version as a byte source: a type field, then major, then minor, each written as a
 * big-endian short.
 */
public final class ProtoVersion implements ByteSource {
    public final int major;
    public final int minor;
    public final int type;

    public ProtoVersion(int major, int minor, DefaultConstructorMarker marker) {
        this(major, minor);
    }

    @Override
    public final int type() {
        return this.type;
    }

    @Override
    public final byte[] toByteArray() {
        // Six bytes hold the three shorts. For example, the defaults (major 2, minor 0) encode as
        // 00 05 00 02 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(6).order(ByteOrder.BIG_ENDIAN);
        Intrinsics.checkNotNull(buffer);
        buffer.putShort((short) this.type);
        buffer.putShort((short) this.major);
        buffer.putShort((short) this.minor);
        byte[] bytes = buffer.array();
        Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
        return bytes;
    }

    /**
     * Equality uses only major and minor. The type is the same 5 for every instance.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProtoVersion)) {
            return false;
        } else {
            if (this.major != ((ProtoVersion) other).major) {
                return false;
            } else {
                return this.minor == ((ProtoVersion) other).minor;
            }
        }
    }

    @Override
    public final int hashCode() {
        UInt.Companion companion = UInt.Companion;
        byte prime = 31;
        int majorHash = Integer.valueOf(this.major).hashCode();
        // For example, major 2 and minor 1 hash to 2 * 31 + 1 = 63.
        return majorHash * prime + Integer.valueOf(this.minor).hashCode();
    }

    @Override
    public final String toString() {
        String prefix = "MsgProtoVer(major=";
        String majorText = Integer.toUnsignedString(this.major);
        String separator = ", minor=";
        return VectorPathsKt.concatStrings(prefix, majorText, separator, Integer.toUnsignedString(this.minor), ")");
    }

    private ProtoVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
        // The type is always 5, whatever the version numbers.
        this.type = 5;
    }

    // Default-argument constructor: an unset major becomes 2, an unset minor 0
    public ProtoVersion(int major, int minor, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 2 : major, (defaultsMask & 2) != 0 ? 0 : minor, null);
    }
}
