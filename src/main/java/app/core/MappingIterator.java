/*
 * Iterator for a TransformingSequence that applies the sequence's transformer to each source
 * element as it is read. The source iterator is taken once at construction, so each next() call
 * pulls exactly one source element and transforms it.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final Iterator sourceIterator;

    public final TransformingSequence mapping;

    public MappingIterator(TransformingSequence sequence) {
        this.mapping = sequence;
        this.sourceIterator = sequence.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        // There are as many results as source elements, because no element is dropped.
        return this.sourceIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.mapping.transformer.invoke(this.sourceIterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
