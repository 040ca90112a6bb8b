/*
 * Inclusive range of longs with step 1, built on kotlin's LongProgression. A range whose first
 * bound is greater than its last is empty. All empty ranges are equal to each other and hash to
 * -1, whatever their bounds.
 */
package app.core;

/**
 * A range of long values.
 */
public final class LongRange extends kotlin.ranges.LongProgression {
    // Companion and empty range are created at class load but not kept.
    static {
        new Companion(null);
        new LongRange(1L, 0L);
    }

    public LongRange(long j, long j2) {
        super(j, j2, 1L);
    }

    public final boolean contains(long j) {
        return getFirst() <= j && j <= getLast();
    }

    @Override
    public final boolean equals(Object obj) {
        // So 5..1 equals 1..0, while non-empty ranges match only when first and last are both
        // identical.
        return (obj instanceof LongRange) && ((isEmpty() && ((LongRange) obj).isEmpty()) || (getFirst() == ((LongRange) obj).getFirst() && getLast() == ((LongRange) obj).getLast()));
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long j = getFirst();
        long j2 = getLast();
        // Each bound is folded to 32 bits the way Long.hashCode does, then the two are combined as
        // 31 * hash(first) + hash(last).
        return (int) ((31 * (j ^ (j >>> 32))) + (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        public Companion(NonInstantiable nonInstantiable) {
            this();
        }

        private Companion() {
        }
    }
}
