/*
 * Walks a fixed array front to back as a read-only iterator. One cursor, index, is shared by
 * hasNext and next, and remove always throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator implements Iterator, KMappedMarker {
	public final Object[] array;
	public int index = 0;

	public ArrayIterator(Object[] array) {
		Intrinsics.checkNotNullParameter(array, "array");
		this.array = array;
	}

	@Override
	public final boolean hasNext() {
		if (this.index < this.array.length) {
			return true;
		}
		return false;
	}

	@Override
	public final Object next() {
		try {
			return this.array[this.index++];
		} catch (ArrayIndexOutOfBoundsException e) {
			// The index++ has already run when the access fails, so index is stepped back to the
			// array length. That keeps hasNext false, and later calls throw NoSuchElementException
			// again.
			int i = this.index - 1;
			this.index = i;
			throw new NoSuchElementException(e.getMessage());
		}
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
