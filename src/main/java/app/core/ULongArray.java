/*
 * A read-only Collection view over a long[] whose elements surface as boxed ULong values. Lookups
 * compare raw 64-bit patterns against the array, the iterator boxes each long as it is returned,
 * and every mutating method throws UnsupportedOperationException. of keeps the caller's array
 * instead of copying it, so later writes to that array show through this view.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.ULong;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ULongArray implements Collection, KMappedMarker {
    /**
     * Raw ULong bits: ULong.MAX_VALUE is held as -1L, and element lookups compare these signed
     * longs directly.
     */
    public final long[] storage;

    private ULongArray(long[] storage) {
        this.storage = storage;
    }

    public static final ULongArray of(long[] storage) {
        return new ULongArray(storage);
    }

    @Override  // java.util.Collection
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final boolean contains(Object element) {
        // Anything that is not a ULong, including null, is never contained.
        if (!(element instanceof ULong)) {
            return false;
        }
        long value = ComposeJavaNames.ULong_unbox_impl((ULong)element);
        long[] values = this.storage;
        Intrinsics.checkNotNullParameter(values, "<this>");
        int length = values.length;
        // Linear scan that leaves index at the first match or -1; for storage {5, 9} and ULong 9
        // it stops at 1 and returns true.
        int index = 0;
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            if (value == values[index]) {
                break;
            }
            ++index;
        }
        return index >= 0;
    }

    @Override  // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // An empty argument is always contained, even when this array is empty.
        if (!collection.isEmpty()) {
            // Each element is searched with the same linear scan as contains, so the cost is the
            // product of both sizes; the first non-ULong or missing element returns false.
            for (Object element : collection) {
                if (element instanceof ULong) {
                    long value = ComposeJavaNames.ULong_unbox_impl((ULong)element);
                    long[] values = this.storage;
                    Intrinsics.checkNotNullParameter(values, "<this>");
                    int length = values.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            index = -1;
                            break;
                        }
                        if (value == values[index]) {
                            break;
                        }
                        ++index;
                    }
                    if (index >= 0) continue;
                    return false;
                }
                return false;
            }
        }
        return true;
    }

    @Override  // java.util.Collection
    public final boolean equals(Object other) {
        // Compares wrapped arrays with areEqual, which for arrays falls to identity, so two views
        // are equal only when they share one long[].
        if (other instanceof ULongArray) {
            long[] otherStorage = ((ULongArray)other).storage;
            if (Intrinsics.areEqual(this.storage, otherStorage)) {
                return true;
            }
        }
        return false;
    }

    @Override  // java.util.Collection
    public final int hashCode() {
        // Hashes array contents, so equal views, which share an array, always get equal hashes.
        return Arrays.hashCode(this.storage);
    }

    @Override  // java.util.Collection
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override  // java.util.Collection
    public final Iterator iterator() {
        return new ULongArrayIterator(this.storage);
    }

    @Override  // java.util.Collection
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final int size() {
        return this.storage.length;
    }

    @Override  // java.util.Collection
    public final Object[] toArray() {
        return kotlin.jvm.internal.CollectionToArray.toArray(this);
    }

    @Override  // java.util.Collection
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return kotlin.jvm.internal.CollectionToArray.toArray(this, array);
    }

    public final String toString() {
        long[] values = this.storage;
        return "ULongArray(storage=" + Arrays.toString(values) + ")";
    }

    /**
     * Iterator over the shared array that boxes each long as a ULong; index starts at 0 and only
     * moves forward.
     */
    public static final class ULongArrayIterator
    implements Iterator,
    KMappedMarker {
        /**
         * Position of the next element; equals storage.length once exhausted.
         */
        public int index;
        public final long[] storage;

        public ULongArrayIterator(long[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.storage = array;
        }

        public final boolean hasNext() {
            return this.index < this.storage.length;
        }

        public final Object next() {
            int current = this.index;
            long[] values = this.storage;
            // Past the end, throws NoSuchElementException whose message is the index; for storage
            // {7}, the first next returns ULong 7 and the second throws with "1".
            if (current >= values.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            this.index = current + 1;
            return ComposeJavaNames.ULong_box_impl(values[current]);
        }

        @Override  // java.util.Iterator
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
