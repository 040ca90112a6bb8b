/*
 * Lazily walks a FilteredSequence's source, handing out items while its predicate holds. nextState
 * caches one look-ahead: -1 means not yet computed, 1 means nextValue is ready, 0 means done;
 * hasNext and next compute it on demand, and next resets it.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final FilteredSequence sequence;
    public int nextState;
    public Object nextValue;
    public final Iterator iterator;

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public FilteringIterator(final FilteredSequence sequence) {
        super();
        this.sequence = sequence;
        this.iterator = sequence.sequence.iterator();
        this.nextState = -1;
    }

    // Takes the next item only while the predicate holds; the first miss ends the iteration
    public final void calcNext() {
        // With source [1, 2, 5, 3] and predicate x < 4 the items are 1 and 2; 3 is never reached.
        Iterator source = this.iterator;
        if (source.hasNext()) {
            Object item = source.next();
            if ((Boolean) this.sequence.predicate.invoke(item)) {
                this.nextState = 1;
                this.nextValue = item;
                return;
            }
        }
        this.nextState = 0;
    }

    @Override
    public final boolean hasNext() {
        // Once nextState is 0 it stays 0, so the source is not consulted again after the first
        // miss.
        if (this.nextState == -1) {
            this.calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState == -1) {
            this.calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        } else {
            Object value = this.nextValue;
            // Clearing nextValue drops this iterator's reference to an item already handed out.
            this.nextValue = null;
            this.nextState = -1;
            return value;
        }
    }
}
