package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Growable short buffer that starts full with the given data and hands out trimmed copies. count
 * marks how many leading entries are valid, and setValue enlarges the backing array without
 * changing count.
 */
public final class ShortArrayBuilder extends Counter {

    public short[] buffer;
    public int count;

    public ShortArrayBuilder(short[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.count = bufferWithData.length;
        // Makes room for 10: a 3-element array grows to 10 (more than 6), and an empty array also
        // grows to 10.
        setValue(10);
    }

    @Override
    public final Object getValue() {
        // Returns a fresh array of exactly count entries, so later writes to buffer do not change
        // it.
        short[] copy = Arrays.copyOf(this.buffer, this.count);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    // Grows the buffer to at least the requested capacity, doubling when that is larger.
    @Override
    public final void setValue(int i) {
        short[] current = this.buffer;
        if (current.length < i) {
            // e.g. length 8 with a request of 12 gives 16, while a request of 20 stays 20.
            int length = current.length * 2;
            if (i < length) {
                i = length;
            }
            short[] copy = Arrays.copyOf(current, i);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            this.buffer = copy;
        }
    }
}
