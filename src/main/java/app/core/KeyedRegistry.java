/*
 * Linked map with an added HashMap index from key to node: findNode is a hash lookup, and
 * removeNode drops the key from both structures.
 */
package app.core;

import java.util.HashMap;

public class KeyedRegistry extends IterableLinkedMap {
    public final HashMap entries = new HashMap<>();

    @Override
    public final IterableLinkedMap.Node findNode(Object key) {
        return (IterableLinkedMap.Node) this.entries.get(key);
    }

    @Override
    public final Object removeNode(Object key) {
        Object value = super.removeNode(key);
        this.entries.remove(key);
        return value;
    }
}
