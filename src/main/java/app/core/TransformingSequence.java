/*
 * Pairs a source sequence with a transform callback. Construction reads no elements, and each
 * iterator call returns a new MappingIterator built from this object. Null arguments throw at
 * construction.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class TransformingSequence implements IterableSource {
    public final IterableSource sequence;
    public final ValueCallback transformer;

    public TransformingSequence(IterableSource iterableSource, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(iterableSource, "sequence");
        Intrinsics.checkNotNullParameter(valueCallback, "transformer");
        this.sequence = iterableSource;
        this.transformer = valueCallback;
    }

    @Override
    public final Iterator iterator() {
        return new MappingIterator(this);
    }
}
