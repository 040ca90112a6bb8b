/*
 * Presents the entries of a CompactImmutableMap.EntrySet as a read-only indexed list. Each
 * Map.Entry is built on demand from the set's flat, alternating key/value array.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public class ImmutableEntryList extends AbstractEntryList {
    public final CompactImmutableMap.EntrySet entries;

    public ImmutableEntryList(CompactImmutableMap.EntrySet entrySet) {
        this.entries = entrySet;
    }

    @Override
    public final Object get(int i) {
        CompactImmutableMap.EntrySet entrySet = this.entries;
        // The index must lie in 0..size-1. Any other index throws before the array is read.
        Preconditions.checkElementIndex(i, entrySet.size);
        Object[] keysAndValues = entrySet.alternatingKeysAndValues;
        int base = i * 2;
        int keyOffset = entrySet.keyOffset;
        // keys and values alternate; the offset tells which slot of the pair is the key
        Object key = keysAndValues[base + keyOffset];
        Objects.requireNonNull(key);
        // XOR with 1 selects the other slot of the pair. For i = 2 with keyOffset 0, the key is at
        // 4 and the value at 5; with keyOffset 1, the key is at 5 and the value at 4. A null in
        // either slot throws NullPointerException.
        Object value = keysAndValues[base + (keyOffset ^ 1)];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.entries.size;
    }
}
