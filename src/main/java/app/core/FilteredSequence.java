/*
 * Lazy sequence that yields only those elements of a source sequence that a predicate accepts.
 * Both arguments are checked for null at construction, and each iterator() call starts a new
 * FilteringIterator that reads this sequence and its predicate.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredSequence implements IterableSource {
    public final ValueCallback predicate;
    public final IterableSource sequence;

    public FilteredSequence(IterableSource iterableSource, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(iterableSource, "sequence");
        Intrinsics.checkNotNullParameter(valueCallback, "predicate");
        this.sequence = iterableSource;
        this.predicate = valueCallback;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
