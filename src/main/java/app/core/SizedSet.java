/*
 * Abstract set that answers size() from getSize(); subclasses must also supply add and the
 * iterator that AbstractSet leaves abstract.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, KMappedMarker {
    public abstract int getSize();

    @Override
    public abstract boolean add(E element);

    @Override
    public final int size() {
        return getSize();
    }
}
