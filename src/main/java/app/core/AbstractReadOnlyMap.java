/*
 * Implements a read-only Map on top of an entry set that subclasses supply through getEntries.
 * get, containsKey and containsValue scan that set linearly, comparing with null-safe equality.
 * size, hashCode and toString are also computed from the entry set. The key and value views are
 * built on first request and cached. Every mutating method throws UnsupportedOperationException.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Abstract read-only Map implementation, mirroring kotlin.collections.AbstractMap.
 */
public abstract class AbstractReadOnlyMap implements Map, KMappedMarker {

    public static final Companion Companion = new Companion(null);
    /**
     * Both view caches stay null until getKeys or getValues first runs, and are then reused on
     * later calls.
     */
    private volatile Set<Object> _keys;
    private volatile Collection<Object> _values;

    /**
     * Formats one entry as {@code key=value}, writing "(this Map)" where the key or value is the map itself.
     */
    public static final String _access$toString(AbstractReadOnlyMap map, Map.Entry entry) {
        // Acts as a null check: a null map throws NullPointerException here, before any
        // formatting.
        map.getClass();
        StringBuilder sb = new StringBuilder();
        Object key = entry.getKey();
        // Printing the map itself as "(this Map)" stops toString from recursing forever when a map
        // contains itself as a key or value.
        StringBuilder keyPart = sb.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
        Object value = entry.getValue();
        return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
    }

    /**
     * Finds the first entry in the entry-set view whose key equals the given key.
     * <p>
     * Returns {@code null} if no such entry is present.
     */
    public final Map.Entry findEntry(Object key) {
        // Linear scan, so a lookup costs time proportional to the size. If the entry set holds two
        // equal keys, the first one found wins.
        for (Map.Entry<Object, Object> entry : entrySet()) {
            if (Intrinsics.areEqual(entry.getKey(), key)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Returns whether this map maps the entry's key to the entry's value.
     */
    public final boolean containsEntry$kotlin_stdlib(Map.Entry<?, ?> entry) {
        if (entry == null) return false;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // get cannot tell an absent key apart from a key mapped to null, so a null match falls
        // through to containsKey. Example: for entry (k, null), a map without k gives get → null,
        // which equals null, and then containsKey(k) → false, so the result is false.
        Object other = get(key);
        if (!Intrinsics.areEqual(value, other)) {
            return false;
        }
        return other != null || containsKey(key);
    }


    @Override
    public boolean containsKey(Object key) {
        return findEntry(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        Iterable<Map.Entry<Object, Object>> iterable = (Iterable<Map.Entry<Object, Object>>) entrySet();
        if ((iterable instanceof Collection) && ((Collection<?>) iterable).isEmpty()) {
            return false;
        }
        for (Map.Entry<Object, Object> entry : iterable) {
            if (Intrinsics.areEqual(entry.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * `Map.entrySet()` — returns `getEntries()` implementation.
     */
    public final Set<Map.Entry<Object, Object>> entrySet() {
        return getEntries();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Map)) return false;
        // Comparing sizes first matters because the loop below only checks that every entry of obj
        // is present here. Without it, a smaller map whose entries are all contained in this one
        // would compare equal.
        if (size() != ((Map<?, ?>) obj).size()) return false;
        for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) obj).entrySet()) {
            if (!containsEntry$kotlin_stdlib(entry)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(Object key) {
        Map.Entry entry = findEntry(key);
        if (entry != null) {
            return entry.getValue();
        }
        // Returns null both for a missing key and for a key mapped to null.
        return null;
    }

    /**
     * The single source of data: every query and view in this class reads from the set returned
     * here.
     */
    public abstract Set getEntries();

    /**
     * getKeys() — returns a cached key set view backing this map.
     */
    public Set getKeys() {
        // Lazy creation without a lock. The field is read again below, and checkNotNull guards
        // that read.
        if (_keys == null) {
            _keys = new MapKeySet(this);
        }

        Set<Object> set = this._keys;
        Intrinsics.checkNotNull(set);
        return set;
    }

    /**
     * Size comes straight from the entry set, so duplicate keys in that set would each be counted.
     */
    public int getSize() {
        return entrySet().size();
    }

    /**
     * getValues() — returns a cached values view backing this map.
     */
    public Collection getValues() {
        if (_values == null) {
            _values = new MapValues(this);
        }

        Collection<Object> collection = this._values;
        Intrinsics.checkNotNull(collection);
        return collection;
    }

    @Override
    public int hashCode() {
        // Uses the entry set's hash code, which by the Set contract is the sum of the entries'
        // hash codes, as Map requires.
        return entrySet().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * `Map.keySet()` — returns `getKeys()` set view.
     */
    public final Set<Object> keySet() {
        return getKeys();
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map<Object, Object> map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return getSize();
    }

    /**
     * Returns a string representation of this map in the form
     * `{key1=value1, key2=value2, ...}`.
     */
    public String toString() {
        // A one-argument lambda that formats one entry through _access$toString, with this map as
        // the self-reference check.
        final class EntryFormatter extends Lambda implements ValueCallback {
            EntryFormatter() {
                super(1);
            }

            public Object invoke(Object object) {
                Map.Entry entry = (Map.Entry) object;
                Intrinsics.checkNotNullParameter(entry, "it");
                return _access$toString(AbstractReadOnlyMap.this, entry);
            }
        }

        // Joins entries with ", " between "{" and "}". Example: entries a→1 and b→2 give "{a=1,
        // b=2}".
        return CollectionsKt.joinToString(entrySet(), ", ", "{", "}", new EntryFormatter(), 24);
    }

    /**
     * `Map.values()` — returns `getValues()` collection view.
     */
    public final Collection<Object> values() {
        return getValues();
    }

    /**
     * Has no members of its own; the constructor taking NonInstantiable just chains to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(NonInstantiable nonInstantiable) {
            this();
        }
    }
}
