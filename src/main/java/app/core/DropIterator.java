/*
 * An iterator that skips a fixed number of leading elements from another iterator. The source
 * iterator comes from gm's a field and the skip count from its b field.
 */
package app.core;

import java.util.Iterator;

import app.core.dy;
import app.core.gm;

public final class DropIterator implements Iterator, dy {
    public final Iterator delegate;
    public int remaining;

    public DropIterator(gm sequence) {
        this.delegate = sequence.a.iterator();
        this.remaining = sequence.b;
    }

    @Override
    public final boolean hasNext() {
        while (true) {
            int i = this.remaining;
            Iterator delegate = this.delegate;
            // Skipping is lazy and happens on the first hasNext or next. For example, with
            // remaining 2 over x, y, z, the first call discards x and y and next then returns z.
            // If the source runs out during the skip, hasNext returns false.
            if (i <= 0 || !delegate.hasNext()) {
                return delegate.hasNext();
            }
            delegate.next();
            this.remaining--;
        }
    }

    @Override
    public final Object next() {
        while (true) {
            int i = this.remaining;
            Iterator delegate = this.delegate;
            if (i > 0 && delegate.hasNext()) {
                delegate.next();
                this.remaining--;
            } else {
                return delegate.next();
            }
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
