/*
 * Adapts one existing iterator to IterableSource; every iterator call returns that same object, so
 * its elements can be traversed only once.
 */
package app.core;

import java.util.Iterator;

public final class IteratorWrapper implements IterableSource {
    public final Iterator iterator;

    public IteratorWrapper(Iterator<Object> it) {
        this.iterator = it;
    }

    @Override // app.core.IterableSource
    public final Iterator iterator() {
        return this.iterator;
    }
}
