/*
 * Iterates a stepped progression of longs that must land exactly on end. hasNext records whether
 * end is still due.
 */
package app.core;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends kotlin.collections.LongIterator {
    public final long step;
    public boolean hasNext;
    public long next;
    public final long end;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean nonEmpty = step > 0 ? first <= last : first >= last;
        this.hasNext = nonEmpty;
        if (!nonEmpty) {
            // An empty range puts next on end with hasNext false, so nextLong throws at once.
            first = last;
        }
        this.next = first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final long nextLong() {
        long value = this.next;
        // Values before end are returned and then advanced; end itself is returned once, and
        // hasNext is cleared. For 0 to 6 step 3 this yields 0, 3, then 6.
        if (value != this.end) {
            this.next = this.step + value;
            return value;
        }
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        this.hasNext = false;
        return value;
    }
}
