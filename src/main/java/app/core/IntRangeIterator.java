/*
 * Iterates ints from first toward last by step, yields last itself and then stops. Iteration ends
 * only when next lands exactly on last, so last must be first plus a whole number of steps.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends kotlin.collections.IntIterator {
    public final int last;
    public int next;
    public boolean hasRemaining;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // The range is empty when the direction disagrees with step. First 5, last 1, step 1
        // yields nothing, while first 1, last 3, step 1 yields 1, 2, 3.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasRemaining = z;
        this.next = !z ? last : first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Reaching last returns it once and clears hasRemaining, so the following call throws
        // NoSuchElementException.
        if (i == this.last) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
