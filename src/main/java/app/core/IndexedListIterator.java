/*
 * Read-only list iterator over positions 0 to size - 1, where subclasses supply each element
 * through get. index is the cursor between elements: next reads get(index) and then advances,
 * while previous steps back and then reads. With size 3 and index 3, hasNext is false and previous
 * returns get(2), leaving index at 2.
 */
package app.core;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends UnmodifiableListIterator {
    public final int size;
    public int index;

    public abstract Object get(int i);

    public IndexedListIterator(int size) {
        this(size, 0);
    }

    public IndexedListIterator(int size, int index) {
        // Accepts any index from 0 through size inclusive; anything else throws
        // IndexOutOfBoundsException before any field is set.
        Preconditions.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.index = i + 1;
        return get(i);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index - 1;
        this.index = i;
        return get(i);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
