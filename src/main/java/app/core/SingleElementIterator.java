/*
 * An iterator over exactly one value, which may be null. The first next returns the value and sets
 * consumed; after that, hasNext is false and next throws NoSuchElementException.
 */
package app.core;

import java.util.NoSuchElementException;

import com.google.common.collect.UnmodifiableIterator;

public class SingleElementIterator extends UnmodifiableIterator {
    public boolean consumed;
    public final Object value;

    public SingleElementIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        throw new NoSuchElementException();
    }
}
