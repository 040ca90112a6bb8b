/*
 * Iterable adapter that creates a new SourceIterator over the stored ElementSource on every
 * iterator() call.
 */
package app.core;

import java.util.Iterator;

public final class SourceIterable implements Iterable, MappedMarker {
    public final ElementSource source;

    public SourceIterable(ElementSource elementSource) {
        this.source = elementSource;
    }

    @Override
    public final Iterator iterator() {
        return new SourceIterator(this.source);
    }
}
