/*
 * An immutable set of exactly one element, which must be non-null and is fixed at construction.
 * contains, size, hashCode and toString all read that single value, and iteration goes through a
 * SingletonIterator over it.
 */
package app.core;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonSet extends ImmutableSet {
    public final transient Object value;

    public SingletonSet(Object obj) {
        this.value = Objects.requireNonNull(obj);
    }

    @Override
    public boolean contains(Object obj) {
        return this.value.equals(obj);
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return new SingletonIterator(this.value);
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int copyElements(Object[] objArr) {
        // Only slot 0 is written and 1 is returned, so the array needs at least one slot.
        objArr[0] = this.value;
        return 1;
    }

    @Override
    public String toString() {
        String string = this.value.toString();
        // The capacity is the element's text length plus 2 for the brackets; a value "a" gives
        // "[a]".
        StringBuilder sb = new StringBuilder(String.valueOf(string).length() + 2);
        sb.append('[');
        sb.append(string);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
