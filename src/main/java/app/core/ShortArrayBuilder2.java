/*
 * Growable short buffer seeded with existing data, which exposes its filled part as a UShortArray
 * copy along with its element count. On construction it takes the given data as its buffer and
 * reserves room for at least 10 elements.
 */
package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ShortArrayBuilder2 extends Counter {
    public short[] buffer;
    public int size;

    public ShortArrayBuilder2(short[] bufferWithData, NonInstantiable marker) {
        this(bufferWithData);
    }

    private ShortArrayBuilder2(short[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // With 3 shorts, the length 3 is below 10 and doubling gives only 6, so the buffer grows
        // to 10 while size stays 3.
        setValue(10);
    }

    @Override // app.core.Counter
    public final Object getValue() {
        // Copies only the first size elements, so spare capacity never appears in the result and
        // later growth cannot change it.
        short[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return ComposeJavaNames.UShortArray_box_impl(copyOf);
    }

    @Override // app.core.Counter
    public final void setValue(int requiredCapacity) {
        short[] current = this.buffer;
        if (current.length < requiredCapacity) {
            // Capacity grows to the larger of twice the current length and the requested amount.
            // An empty buffer doubles to 0, so it takes the request as is.
            int newSize = current.length * 2;
            if (requiredCapacity < newSize) {
                requiredCapacity = newSize;
            }
            short[] grown = Arrays.copyOf(current, requiredCapacity);
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
            this.buffer = grown;
        }
    }

    @Override // app.core.Counter
    public final int getCount() {
        return this.size;
    }
}
