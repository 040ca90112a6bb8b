/*
 * Map from int keys to objects, held in two parallel arrays sorted by key and searched with binary
 * search. A slot holding the DELETED marker counts as empty. When needsGc is set, compact slides
 * live entries down over the marked slots. The index-based reads getSize, keyAt and valueAt
 * compact first, so their indices cover live entries only, while get and put work directly on the
 * uncompacted arrays. Capacity is rounded up to ideal sizes of the form 2^k minus 12 bytes, at
 * four bytes per slot.
 */
package app.core;

public class SparseObjectArray implements Cloneable {
    /**
     * Shared marker for an emptied slot. It is compared by identity, so no stored value can be
     * mistaken for it.
     */
    public static final Object DELETED = new Object();
    public boolean needsGc;
    /**
     * keys[0..size) is kept in ascending order and values[i] belongs to keys[i]. Slots at size and
     * beyond are unused.
     */
    public int[] keys;
    public int size;
    public Object[] values;

    /**
     * The default capacity of 10 becomes 13 slots after rounding.
     */
    public SparseObjectArray() {
        this(10);
    }

    // Moves the live entries over the ones marked as deleted.
    public final void compact() {
        int size = this.size;
        int i = 0;
        int index = 0;
        int[] keys = this.keys;
        Object[] values = this.values;
        // i is the write slot and index is the read slot. Since i never passes index, no unread
        // entry is overwritten. For example, [a, DELETED, b] with size 3 becomes [a, b, null] with
        // size 2.
        while (index < size) {
            Object obj = values[index];
            if (obj != DELETED) {
                if (index != i) {
                    keys[i] = keys[index];
                    values[i] = obj;
                    // Nulling the old slot drops a reference that would otherwise linger past
                    // size.
                    values[index] = null;
                }
                i++;
            }
            index++;
        }
        this.needsGc = false;
        this.size = i;
    }

    /**
     * A missing key, a key whose slot holds DELETED, and a key mapped to null all return null, so
     * a null result cannot tell these cases apart.
     */
    public final Object get(int i) {
        int index = SortedArrayUtils.binarySearch(this.keys, this.size, i);
        if (index < 0) {
            return null;
        }
        Object obj = this.values[index];
        if (obj == DELETED) {
            return null;
        }
        return obj;
    }

    /**
     * i is a position, not a key, and must be below getSize(). It is checked only by the array
     * bound.
     */
    public final int keyAt(int i) {
        if (this.needsGc) {
            compact();
        }
        return this.keys[i];
    }

    public final void put(int key, Object value) {
        int index = SortedArrayUtils.binarySearch(this.keys, this.size, key);
        // A found key is overwritten in place, which also revives a slot that held DELETED.
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // On a miss the search returns the complement of the insertion point, which ~ undoes. For
        // example, -3 becomes 2.
        int insertAt = ~index;
        int size = this.size;
        if (insertAt < size) {
            Object[] values = this.values;
            // If the slot where the key belongs holds a DELETED leftover, it is reused directly.
            // Sort order holds because the key falls between that slot's neighbours.
            if (values[insertAt] == DELETED) {
                this.keys[insertAt] = key;
                values[insertAt] = value;
                return;
            }
        }
        // When the arrays are full and marked slots exist, compaction frees room instead of
        // growing. The insertion point is then searched again because positions have shifted.
        if (this.needsGc && size >= this.keys.length) {
            compact();
            insertAt = ~SortedArrayUtils.binarySearch(this.keys, this.size, key);
        }
        int currentSize = this.size;
        if (currentSize >= this.keys.length) {
            // Grow to the smallest ideal capacity that fits one more entry.
            int byteSize = (currentSize + 1) * 4;
            // For example, a full array of 10 needs 44 bytes. 16-12 = 4 and 32-12 = 20 are too
            // small, but 64-12 = 52 fits, giving 13 slots.
            for (int shift = 4; shift < 32; shift++) {
                int ideal = (1 << shift) - 12;
                if (byteSize <= ideal) {
                    byteSize = ideal;
                    break;
                }
            }
            int newLength = byteSize / 4;
            int[] newKeys = new int[newLength];
            Object[] newValues = new Object[newLength];
            int[] oldKeys = this.keys;
            // The whole old arrays are copied, including unused slots past size.
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        // Entries from insertAt upward shift one place to open the slot. Appending at the end
        // gives moveCount 0 and skips the copy.
        int moveCount = this.size - insertAt;
        if (moveCount != 0) {
            int[] keys = this.keys;
            int next = insertAt + 1;
            System.arraycopy(keys, insertAt, keys, next, moveCount);
            Object[] values = this.values;
            System.arraycopy(values, insertAt, values, next, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    public final int getSize() {
        if (this.needsGc) {
            compact();
        }
        return this.size;
    }

    public final Object valueAt(int i) {
        if (this.needsGc) {
            compact();
        }
        return this.values[i];
    }

    @Override
    public final String toString() {
        // getSize compacts first, so the loop sees live entries only and keyAt and valueAt do not
        // compact again mid-loop.
        if (getSize() <= 0) {
            return "{}";
        }
        // The initial builder capacity assumes about 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            int key = keyAt(i);
            sb.append(key);
            sb.append('=');
            Object value = valueAt(i);
            // A map stored inside itself prints as a placeholder, which avoids endless recursion.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public SparseObjectArray(int i) {
        this.needsGc = false;
        // Zero capacity uses the shared empty arrays, so the first put goes through the growth
        // path.
        if (i == 0) {
            this.keys = SortedArrayUtils.EMPTY_INTS;
            this.values = SortedArrayUtils.EMPTY_OBJECTS;
        } else {
            // Round the capacity up to the ideal array size.
            int byteSize = i * 4;
            for (int shift = 4; shift < 32; shift++) {
                int ideal = (1 << shift) - 12;
                if (byteSize <= ideal) {
                    byteSize = ideal;
                    break;
                }
            }
            // For example, a requested capacity of 10 gives 40 bytes, which rounds to 52, so 13
            // slots are allocated.
            int capacity = byteSize / 4;
            this.keys = new int[capacity];
            this.values = new Object[capacity];
        }
    }

    @Override
    public final Object clone() {
        try {
            // The array clones are shallow: the copy gets its own key and value arrays, but the
            // stored values are shared with the original.
            SparseObjectArray copy = (SparseObjectArray) super.clone();
            copy.keys = (int[]) this.keys.clone();
            copy.values = (Object[]) this.values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not expected, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
