/*
 * Walks the nodes of a NavGraph by position in its SparseArrayCompat. It can remove the node last
 * returned, which also clears that node's parent.
 */
package app.core;

import androidx.collection.SparseArrayCompat;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class NodeIterator implements Iterator, KMappedMarker {
    public boolean canRemove;
    public final NavGraph tree;
    /**
     * Position of the node last returned; -1 before the first next, so the first next reads
     * position 0.
     */
    public int index;

    public NodeIterator(NavGraph tree) {
        this.tree = tree;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        // Size is read on every call, so removals are reflected; with 3 nodes and index 1, 2 < 3
        // and one node remains.
        return this.index + 1 < this.tree.getNodes().size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        Object valueAt = this.tree.getNodes().valueAt(++this.index);
        Intrinsics.checkNotNullExpressionValue(valueAt, "nodes.valueAt(++index)");
        return (NavDestination) valueAt;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        SparseArrayCompat nodes = this.tree.getNodes();
        ((NavDestination) nodes.valueAt(this.index)).setParent(null);
        int i = this.index;
        // Mark the slot as deleted instead of shifting the array
        nodes.removeAt(i);
        // Stepping back one makes the following next land on the same position again; removing at
        // index 0 of 3 nodes gives index -1, and hasNext then checks 0 < 2.
        this.index = i - 1;
        // Cleared so that a second remove without a next in between throws.
        this.canRemove = false;
    }
}
