/*
 * Iterable whose iterator method asks the captured factory for a fresh iterator each time and
 * wraps it, so elements come out paired with their zero-based index.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IteratorFactoryIterable implements Iterable, KMappedMarker {
    public final NoArgAction iteratorFactory;

    public IteratorFactoryIterable(NoArgAction noArgAction) {
        // A null factory fails here, at construction, rather than at the first iteration.
        Intrinsics.checkNotNullParameter(noArgAction, "iteratorFactory");
        this.iteratorFactory = noArgAction;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new kotlin.collections.IndexingIterator((Iterator) this.iteratorFactory.invoke());
    }
}
