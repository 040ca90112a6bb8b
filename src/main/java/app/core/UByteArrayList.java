/*
 * Read-only Collection view over a byte array, in which each byte appears as a kotlin.UByte.
 * Lookups scan the wrapped array directly, and iteration boxes one byte per step through a nested
 * iterator that keeps its own position. Every mutating method throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class UByteArrayList implements Collection, KMappedMarker {

    public final byte[] storage;

    private UByteArrayList(byte[] storage) {
        this.storage = storage;
    }

    /**
     * The array is wrapped as is and not copied, so later writes to it show through this view.
     */
    public static final UByteArrayList box(byte[] storage) {
        return new UByteArrayList(storage);
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Elements of any other type, including Byte or Integer, are never reported as present.
        if (!(obj instanceof kotlin.UByte)) {
            return false;
        }
        // Comparison is on the raw byte, so UByte 255 matches a stored -1.
        byte element = ComposeJavaNames.UByte_unbox_impl((kotlin.UByte) obj);
        byte[] storage = this.storage;
        Intrinsics.checkNotNullParameter(storage, "<this>");
        int length = storage.length;
        // Linear search for the element; index ends as -1 when absent.
        int index = 0;
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            if (element == storage[index]) {
                break;
            }
            index++;
        }
        return index >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // An empty argument counts as contained in any view, even an empty one.
        if (!collection.isEmpty()) {
            for (Object obj : collection) {
                // Returns false at the first element that is not a UByte or is not found. Each
                // lookup scans the array from the start, so n arguments over m bytes cost up to
                // n*m comparisons.
                if (!(obj instanceof kotlin.UByte)) {
                    return false;
                }
                byte element = ComposeJavaNames.UByte_unbox_impl((kotlin.UByte) obj);
                byte[] storage = this.storage;
                Intrinsics.checkNotNullParameter(storage, "<this>");
                int length = storage.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        index = -1;
                        break;
                    }
                    if (element == storage[index]) {
                        break;
                    }
                    index++;
                }
                if (index < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UByteArrayList) && Intrinsics.areEqual(this.storage, ((UByteArrayList) obj).storage);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        // Size and emptiness both come straight from the array length, which cannot change.
        return this.storage.length == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new UByteArrayIterator(this.storage);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.storage.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final String toString() {
        // Bytes print signed, so storage holding 1 and 0xFF shows as UByteArray(storage=[1, -1]).
        return "UByteArray(storage=" + Arrays.toString(this.storage) + ')';
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        // A null target array is rejected before any conversion.
        Intrinsics.checkNotNullParameter(objArr, "array");
        return CollectionToArray.toArray(this, objArr);
    }

    /**
     * Iterator over the same array, whose index starts at 0 and only moves forward.
     */
    public static final class UByteArrayIterator implements Iterator, KMappedMarker {
        public int index;

        public final byte[] storage;

        public UByteArrayIterator(byte[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.storage = array;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override // java.util.Iterator
        public final Object next() {
            int index = this.index;
            byte[] storage = this.storage;
            // Past the end, the exception message is the current index, for example "3" for a
            // three-byte array.
            if (index >= storage.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            // The index advances before boxing, so each call consumes exactly one byte.
            this.index = index + 1;
            return ComposeJavaNames.UByte_box_impl(storage[index]);
        }

        @Override // java.util.Iterator
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
