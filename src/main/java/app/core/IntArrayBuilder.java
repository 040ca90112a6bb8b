/*
 * Growable int buffer that starts out holding the given array as its contents. The constructor
 * ensures a capacity of at least 10. getValue hands out a trimmed copy of the first size entries.
 */
package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class IntArrayBuilder extends Counter {
    public int[] data;
    public int size;

    public IntArrayBuilder(int[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.data = bufferWithData;
        this.size = bufferWithData.length;
        // Capacity 10 grows only arrays shorter than 10; size stays at the original length.
        setValue(10);
    }

    @Override
    public final Object getValue() {
        int[] copy = Arrays.copyOf(this.data, this.size);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    @Override
    public final void setValue(int capacity) {
        int[] current = this.data;
        if (current.length < capacity) {
            int doubled = current.length * 2;
            // Grows to the larger of the request and double the current length: length 3 with
            // request 10 gives 10, and length 8 with request 10 gives 16.
            int[] grown = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
            this.data = grown;
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
