/*
 * Exposes an ArrayMapBase as a mutable map view. Size, lookups, puts, clears and removals are
 * forwarded to the map, while per-entry element reads and value replacement work directly on its
 * interleaved key/value array. The view keeps no state besides the map reference, so any change
 * made through it shows at once in the map, and the other way round.
 */
package app.core;

import java.util.Map;

public class ArrayMapEntries extends AbstractMutableMapView {
    public final ArrayMapBase map;

    public ArrayMapEntries(ArrayMapBase map) {
        super();
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    // Keys and values are interleaved in the backing array: key at 2 * index, value right after it
    @Override
    public final Object getEntryElement(int index, int offset) {
        return this.map.array[(index << 1) + offset];
    }

    @Override
    public final Map asMap() {
        return this.map;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final int indexOf(Object key) {
        return this.map.indexOf(key);
    }

    @Override
    public final int indexOfValue(Object value) {
        return this.map.indexOfValue(value);
    }

    @Override
    public final void put(Object key, Object value) {
        this.map.put(key, value);
    }

    @Override
    public final void removeAt(int index) {
        this.map.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        // The value slot of entry index is one past its key: for index 3 this is (3 << 1) + 1 = 7,
        // after key slot 6. The caller must pass an index below size, because the array only
        // limits the index by its own length.
        int valueIndex = (index << 1) + 1;
        Object[] array = this.map.array;
        Object previous = array[valueIndex];
        array[valueIndex] = value;
        return previous;
    }
}
