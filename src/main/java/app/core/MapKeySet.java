/*
 * Read-only view of a map's keys. Membership tests and size are delegated directly to the map, and
 * iteration walks the map's entries through a MapKeyIterator.
 */
package app.core;

import java.util.Iterator;

public final class MapKeySet extends AbstractReadOnlySet {
    public final AbstractReadOnlyMap map;

    public MapKeySet(AbstractReadOnlyMap abstractReadOnlyMap) {
        this.map = abstractReadOnlyMap;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // app.core.AbstractReadOnlySet
    public final int getSize() {
        return this.map.size();
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        // Each call wraps a fresh entry-set iterator, so separate loops over the keys do not share
        // a position.
        return new MapKeyIterator(this.map.entrySet().iterator());
    }
}
