/*
 * Implements java.util.Map on top of TypedKeyMap by adding lazily built collection views and a
 * bulk put. entrySet, keySet and values share one ArrayMapEntries, created on the first view
 * request. Each view is then cached inside it, so repeated calls return the same object. putAll
 * requests capacity up front and then sends every entry through put.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMapBase extends TypedKeyMap implements Map {
    /**
     * Null until a view is first requested; it then keeps the entry, key and value views, each
     * built at most once through this object.
     */
    public ArrayMapEntries views;

    public ArrayMapBase() {
    }

    @Override
    public final Set entrySet() {
        if (this.views == null) {
            this.views = new ArrayMapEntries(this);
        }
        AbstractMutableMapView abstractMutableMapView = this.views;
        if (abstractMutableMapView.entrySet == null) {
            abstractMutableMapView.entrySet = abstractMutableMapView.new EntrySet();
        }
        return abstractMutableMapView.entrySet;
    }

    @Override
    public final Set keySet() {
        if (this.views == null) {
            this.views = new ArrayMapEntries(this);
        }
        AbstractMutableMapView abstractMutableMapView = this.views;
        if (abstractMutableMapView.keySet == null) {
            abstractMutableMapView.keySet = abstractMutableMapView.new KeySet();
        }
        return abstractMutableMapView.keySet;
    }

    @Override
    public final void putAll(Map map) {
        int size = this.size;
        // Capacity asked for is the current size plus the incoming size, e.g. 3 + 5 = 8; keys
        // already present are replaced by put, so the final size can end up below that figure.
        ensureCapacity(map.size() + size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.views == null) {
            this.views = new ArrayMapEntries(this);
        }
        AbstractMutableMapView abstractMutableMapView = this.views;
        if (abstractMutableMapView.values == null) {
            abstractMutableMapView.values = abstractMutableMapView.new ValuesCollection();
        }
        return abstractMutableMapView.values;
    }

    public ArrayMapBase(int i) {
        super(i);
    }

    public ArrayMapBase(TypedKeyMap typedKeyMap) {
        super(typedKeyMap);
    }
}
