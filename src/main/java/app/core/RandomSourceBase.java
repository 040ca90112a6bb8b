/*
 * Kotlin Random that draws its bits from a java.util.Random, which each subclass supplies through
 * getRandom.
 */
package app.core;

import java.util.Random;

public abstract class RandomSourceBase extends kotlin.random.Random {

    public RandomSourceBase() {
        super();
    }

    // Upper bitCount bits of a random int; 0 when bitCount is 0
    @Override
    public final int nextBits(int bitCount) {
        // The -bitCount >> 31 mask is needed because Java takes shift counts modulo 32, so
        // bitCount 0 would otherwise shift by 0 and return the whole int.
        return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    public abstract Random getRandom();
}
