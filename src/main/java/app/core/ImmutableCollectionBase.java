/*
 * Read-only collection base in which every mutator throws UnsupportedOperationException and
 * iteration comes from the subclass's createIterator. toArray either copies a slice of a backing
 * array or fills an array through copyElements. A subclass that returns a backing array from
 * internalArray must also override internalStart and internalEnd, because their defaults throw.
 */
package app.core;

import com.google.common.collect.UnmodifiableIterator;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    /**
     * Shared zero-length array passed by toArray(). The result is then sized by the collection,
     * and an empty collection returns this same instance.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public abstract boolean contains(Object object);

    public abstract UnmodifiableIterator createIterator();

    /**
     * Writes elements from index 0 in iteration order and returns how many were written. The array
     * must have at least that many slots, or the store throws ArrayIndexOutOfBoundsException.
     */
    public int copyElements(Object[] objArr) {
        Iterator itIterator = createIterator();
        int i = 0;
        while (itIterator.hasNext()) {
            objArr[i] = itIterator.next();
            i++;
        }
        return i;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Null means there is no backing array, which sends toArray down the allocate-and-copy path.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalEnd() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int internalStart() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return createIterator();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        // Throws NullPointerException for a null array before any other work.
        objArr.getClass();
        int length = size();
        // A too-small argument is never filled. Either the backing slice from internalStart to
        // internalEnd is copied into the argument's array type, or a fresh array of the same
        // component type and exact size is made. For example, size 3 with a length-0 argument
        // gives a new length-3 array.
        if (objArr.length < length) {
            Object[] objArrInternalArray = internalArray();
            if (objArrInternalArray != null) {
                return Arrays.copyOfRange(objArrInternalArray, internalStart(), internalEnd(), objArr.getClass());
            }
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), length);
        }
        // A longer array gets null in the slot just after the last element, as Collection.toArray
        // requires. For example, size 2 into length 5 sets index 2 to null and leaves indexes 3
        // and 4 untouched.
        if (objArr.length > length) {
            objArr[length] = null;
        }
        copyElements(objArr);
        return objArr;
    }
}
