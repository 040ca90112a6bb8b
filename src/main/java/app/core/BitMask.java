/*
 * Bit set sized to a serial descriptor's element count. Bits for indices past the count are set in
 * advance, so only real elements start cleared. Elements 0 to 63 use firstWord, and larger
 * descriptors add a words array.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.functions.Function2;

public final class BitMask {
    public static final long[] EMPTY_WORDS;
    public final SerialDescriptor descriptor;
    public final Function2 readIfAbsent;
    public long firstWord;
    public final long[] words;

    static {
        new Companion(null);
        EMPTY_WORDS = new long[0];
    }

    public BitMask(SerialDescriptor descriptor, Function2 readIfAbsent) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(readIfAbsent, "readIfAbsent");
        this.descriptor = descriptor;
        this.readIfAbsent = readIfAbsent;

        int count = descriptor.getElementsCount();
        if (count <= 64) {
            this.words = EMPTY_WORDS;
            // Java masks long shift distances to six bits, so -1L << 64 would equal -1 and mark
            // every element; hence the explicit zero.
            if (count == 64) {
                this.firstWord = 0;
            } else {
                // For count 3 this gives ...11111000, leaving bits 0 to 2 clear.
                long mask = (-1L << count);
                this.firstWord = mask;
            }
        } else {
            this.firstWord = 0;
            int lastIndex = count - 1;
            int size = lastIndex >>> 6;
            long[] extraWords = new long[size];
            long allSet = -1;
            // marks the unused bits of the last word as already set
            if ((count & 63) != 0) {
                // For count 100, size is 99 >>> 6 = 1, and the shift by 100 acts as 36, setting
                // the bits for slots 100 to 127.
                extraWords[size - 1] = (allSet << count);
            }
            this.words = extraWords;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
