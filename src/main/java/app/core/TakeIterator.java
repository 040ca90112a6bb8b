/*
 * Iterator over a slice of a source: it skips the first offset elements, then yields elements
 * until index reaches limit. index counts the skipped elements too, so limit is an end position,
 * not a count; with offset 2 and limit 5 over a to g, it yields c, d and e.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class TakeIterator implements Iterator, KMappedMarker {
    public int index;
    public final Iterator iterator;
    public final SliceSequence this$0;

    public TakeIterator(SliceSequence sliceSequence) {
        this.this$0 = sliceSequence;
        this.iterator = sliceSequence.source.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Skipping is lazy and done at most once. Whichever of hasNext or next runs first consumes
        // the leading elements, and it stops early if the source runs out.
        while (this.index < this.this$0.offset && this.iterator.hasNext()) {
            this.iterator.next();
            this.index++;
        }
        return this.index < this.this$0.limit && this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        while (this.index < this.this$0.offset && this.iterator.hasNext()) {
            this.iterator.next();
            this.index++;
        }
        int i = this.index;
        // Once limit is reached, this throws even if the source has more elements.
        if (i >= this.this$0.limit) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        return this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
