/*
 * Builds immutable sets from an array. construct removes duplicates by inserting into an
 * open-addressing hash table with linear probing, then returns the shared empty set, a
 * SingletonSet or a RegularSet. Equality compares by size and containment. hashCode sums the
 * element hash codes, and asList caches a list snapshot of the elements.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable set backed by an open-addressing hash table.
 */
public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public static final int emptyHash = 0;

    public transient AbstractEntryList asListCache;

    /** Smallest power-of-two table size that keeps the load factor below 0.7. */
    public static int chooseTableSize(int size) {
        // Example: size 3 gives max 3, highestOneBit(2) << 1 = 4, and 4 × 0.7 = 2.8 < 3, so the
        // size doubles to 8. Size 2 gives 2, then 4, since 2.8 ≥ 2.
        int max = Math.max(size, 2);
        if (max < 751619276) {
            int tableSize = Integer.highestOneBit(max - 1) << 1;
            while (((double) tableSize) * 0.7d < ((double) max)) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // Above the first bound the table is fixed at 2^30 slots. Inputs of 2^30 or more throw.
        if (max < 1073741824) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    public static ImmutableSet construct(int n, Object... table) {
        // Zero elements map to the shared empty instance, so no table is allocated.
        if (n == 0) {
            return RegularSet.EMPTY;
        }
        if (n != 1) {
            int tableSize = chooseTableSize(n);
            Object[] hashTable = new Object[tableSize];
            int mask = tableSize - 1;
            int seed = 0;
            int uniques = 0;

            // table serves as both input and output: distinct elements are compacted to the front
            // in first-seen order as they are found.
            for (int index = 0; index < n; index++) {
                Object e = table[index];
                if (e == null) {
                    // Null elements are rejected, and the message names their position.
                    throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
                }
                int hashCode = e.hashCode();
                // The hash is mixed before masking so the low bits used for the slot depend on the
                // whole hash code.
                int smearedHash = HashMixer.mixHash(hashCode);
                while (true) {
                    // Linear probing: on a collision with an unequal element the hash is bumped
                    // and masked again, so the probe wraps around the table. The load stays under
                    // 0.7, so an empty slot always exists and the loop ends.
                    int slot = smearedHash & mask;
                    Object existing = hashTable[slot];
                    if (existing == null) {
                        table[uniques] = e;
                        hashTable[slot] = e;
                        // seed accumulates the sum of the distinct elements' hash codes, the same
                        // value hashCode() computes by iterating.
                        seed += hashCode;
                        uniques++;
                        break;
                    } else if (existing.equals(e)) {
                        break;
                    } else {
                        smearedHash++;
                    }
                }
            }

            // Clears the leftover slots after the distinct elements so no duplicate references
            // stay in the array.
            Arrays.fill(table, uniques, n, null);
            // Input made up entirely of copies of one element collapses to a singleton.
            if (uniques == 1) {
                Object singleElement = table[0];
                Objects.requireNonNull(singleElement);
                return new SingletonSet(singleElement);
            }
            // With heavy duplication the table is rebuilt at a smaller size. Example: n = 8 needs
            // 16 slots; if only 2 are distinct, chooseTableSize(2) = 4 < 8, so construct runs
            // again with 2.
            if (chooseTableSize(uniques) < tableSize / 2) {
                return construct(uniques, table);
            }
            Object[] elements = table;
            // The element array is trimmed when fewer than three quarters of its length is used.
            // Example: length 8 and 5 distinct elements gives 5 < 6, so 5 are copied.
            if (uniques < (table.length >> 1) + (table.length >> 2)) {
                elements = Arrays.copyOf(table, uniques);
            }
            return new RegularSet(elements, seed, hashTable, mask, uniques);
        } else {
            Object singleElement = table[0];
            Objects.requireNonNull(singleElement);
            return new SingletonSet(singleElement);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // When both sets are RegularSet, differing hash codes prove inequality without a
        // containment check.
        if ((other instanceof ImmutableSet) && (this instanceof RegularSet)) {
            ImmutableSet otherImmutable = (ImmutableSet) other;
            if ((otherImmutable instanceof RegularSet) && hashCode() != otherImmutable.hashCode()) {
                return false;
            }
        }
        if (this == other) {
            return true;
        }
        if (other instanceof Set) {
            Set otherSet = (Set) other;
            // A containsAll call on a set that rejects nulls or foreign types may throw; such sets
            // are treated as unequal.
            try {
                if (size() == otherSet.size() && containsAll(otherSet)) {
                    return true;
                }
                return false;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public AbstractEntryList asList() {
        // The cache is transient, so it is rebuilt after deserialization. Without a lock,
        // concurrent callers may each build a list.
        AbstractEntryList list = this.asListCache;
        if (list == null) {
            list = createAsList();
            this.asListCache = list;
        }
        return list;
    }

    @Override
    public int hashCode() {
        Iterator it = iterator();
        int hashCode = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Sums the element hash codes with int overflow wrapping; a null element adds 0.
            hashCode = ~~(hashCode + (next != null ? next.hashCode() : 0));
        }
        return hashCode;
    }

    public AbstractEntryList createAsList() {
        // Snapshots the elements into an array. An empty set yields the shared empty list.
        Object[] spreadArray = toArray(EMPTY_ARRAY);
        // Reading the field makes sure AbstractEntryList is initialized.
        AbstractEntryList.Itr emptyIterator = AbstractEntryList.EMPTY_ITR;
        int length = spreadArray.length;
        if (length == 0) {
            return RegularList.EMPTY;
        }
        return new RegularList(spreadArray, length);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }
}
