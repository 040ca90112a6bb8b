package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Walks the tree's nodes in slot order. index is the last returned slot and starts at -1.
 */
public final class NodeIterator implements Iterator, KMappedMarker {
    public boolean canRemove;
    public final NodeTree tree;
    public int index;

    public NodeIterator(NodeTree tree) {
        this.tree = tree;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < this.tree.nodes.getSize();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Set before the read so that remove is allowed once per call to next.
        this.canRemove = true;
        Object valueAt = this.tree.nodes.valueAt(++this.index);
        Intrinsics.checkNotNullExpressionValue(valueAt, "nodes.valueAt(++index)");
        return (NavDestination) valueAt;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        SparseObjectArray nodes = this.tree.nodes;
        ((NavDestination) nodes.valueAt(this.index)).parent = null;
        int i = this.index;
        Object[] values = nodes.values;
        Object current = values[i];
        Object deleted = SparseObjectArray.DELETED;
        // Mark the slot as deleted instead of shifting the array
        if (current != deleted) {
            values[i] = deleted;
            nodes.needsGc = true;
        }
        // Steps back one so the next call to next reads slot i again.
        this.index = i - 1;
        this.canRemove = false;
    }
}
