/*
 * Keeps a growable byte array whose first size bytes count as data: the count is size, the value
 * is a copy trimmed to size, and setValue only enlarges the buffer. The constructor adopts the
 * caller's array and then reserves room for at least 10 bytes.
 */
package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayBuilder extends Counter {
    public byte[] buffer;
    public int size;

    public ByteArrayBuilder(byte[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // A 3-byte array becomes a 10-byte copy here, since doubling gives only 6; size stays 3.
        setValue(10);
    }

    @Override
    public final Object getValue() {
        byte[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final int getCount() {
        return this.size;
    }

    // Grows the buffer to at least the given capacity, doubling where that is larger.
    @Override
    public final void setValue(int i) {
        if (this.buffer.length < i) {
            int length = this.buffer.length * 2;
            if (i < length) {
                i = length;
            }
            byte[] copyOf = Arrays.copyOf(this.buffer, i);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }
}
