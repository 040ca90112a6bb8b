/*
 * Iterates over a LimitedCollection's source and yields at most its count elements. remaining
 * starts at count and drops by one on each next. hasNext turns false once remaining reaches zero
 * or the source runs out; for example, count 2 over five items returns two.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyIterator implements Iterator, KMappedMarker {
    public final Iterator $$delegate_0;
    public int remaining;

    public ReadOnlyIterator(LimitedCollection limitedCollection) {
        this.remaining = limitedCollection.count;
        this.$$delegate_0 = limitedCollection.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.remaining > 0 && this.$$delegate_0.hasNext();
    }

    @Override
    public Object next() {
        int i = this.remaining;
        if (i == 0) {
            throw new NoSuchElementException();
        }
        this.remaining = i - 1;
        return this.$$delegate_0.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
