/*
 * A doubly linked list of immutable key/value nodes, walked from head to tail, whose iterators
 * stay usable while nodes are removed. Every iterator made by iterator() is registered in a
 * WeakHashMap, so iterators no longer referenced drop out on their own. removeNode tells each
 * registered listener about the node before unlinking it, so each iterator can move its cursor and
 * end off that node. equals, hashCode and toString all walk the list through iterator(), so each
 * of them registers an iterator too.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap implements Iterable {

    /**
     * Used as a weak set of listeners: only the keys are read, and each entry vanishes once its
     * iterator is garbage collected.
     */
    public final WeakHashMap iteratorListeners = new WeakHashMap();
    public Node head;
    /**
     * Must match the number of linked nodes, since equals trusts it as a shortcut.
     */
    public int size = 0;
    public Node tail;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap other = (IterableLinkedMap) obj;
        // Different sizes mean unequal without walking either list.
        if (this.size != other.size) {
            return false;
        }
        Iterator itIterator = iterator();
        Iterator itIterator2 = other.iterator();
        // Walks both lists in step and compares entries pairwise, so order matters: the same
        // entries in a different order make the maps unequal.
        while (true) {
            BaseIterator baseIterator = (BaseIterator) itIterator;
            if (!baseIterator.hasNext() || !((BaseIterator) itIterator2).hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) baseIterator.next();
            Object next = ((BaseIterator) itIterator2).next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        // Equal only if both iterators ran out together.
        return !itIterator.hasNext() && !itIterator2.hasNext();
    }

    /**
     * Linear scan from head using key.equals(k); returns the first match or null. k may be null,
     * but a stored node with a null key makes this throw NullPointerException.
     */
    public Node findNode(Object k) {
        Node node = this.head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    @Override
    public final int hashCode() {
        Iterator itIterator = iterator();
        int i = 0;
        while (true) {
            BaseIterator baseIterator = (BaseIterator) itIterator;
            if (!baseIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) baseIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        // Starts at head and ends at tail; on an empty list both are null, so hasNext is false at
        // once.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iteratorListeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    /**
     * Returns the removed value, or null when no key matches; size drops only when a node is
     * found.
     */
    public Object removeNode(Object key) {
        Node node = findNode(key);
        if (node == null) {
            return null;
        }
        this.size--;
        // Listeners are told while node.prev and node.next are still set, so an iterator can step
        // off the node; unlinking first would leave them with null links. The isEmpty check avoids
        // building a key iterator when none are registered.
        if (!this.iteratorListeners.isEmpty()) {
            Iterator it = this.iteratorListeners.keySet().iterator();
            while (it.hasNext()) {
                ((ModificationListener) it.next()).onNodeRemoved(node);
            }
        }
        // Splice out: the predecessor, or head when there is none, now points past the node, and
        // the successor, or tail, points back to the predecessor. Removing B from A, B, C gives
        // A.next = C and C.prev = A; removing the only node sets head and tail to null.
        Node node2 = node.prev;
        Node node3 = node.next;
        if (node2 != null) {
            node2.next = node3;
        } else {
            this.head = node3;
        }
        Node node4 = node.next;
        if (node4 != null) {
            node4.prev = node2;
        } else {
            this.tail = node2;
        }
        // Clearing the links detaches the removed node, so a reference still held to it cannot
        // walk into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator itIterator = iterator();
        while (true) {
            BaseIterator baseIterator = (BaseIterator) itIterator;
            if (!baseIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) baseIterator.next()).toString());
            if (baseIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }

    /**
     * Immutable entry: equality needs both key and value equal, the hash is key hash XOR value
     * hash, and a null key or value makes equals and hashCode throw NullPointerException.
     */
    public static class Node implements Map.Entry {
        public final Object key;
        public final Object value;
        public Node next;
        public Node prev;

        public Node(Object obj, Object obj2) {
            this.key = obj;
            this.value = obj2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }

        @Override
        public final Object getKey() {
            return this.key;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final Object setValue(Object obj) {
            // Every call throws, so entries cannot be changed through the Map.Entry interface.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }
    }

    public abstract static class ModificationListener {
        public abstract void onNodeRemoved(Node node);
    }

    public abstract static class BaseIterator extends ModificationListener implements Iterator {
        /**
         * end is the last node this iterator will return; cursor is the next node to return, null
         * once iteration is done.
         */
        public Node end;
        public Node cursor;

        public BaseIterator(Node start, Node end) {
            this.end = end;
            this.cursor = start;
        }

        // Keeps the cursor and end valid when a node is removed during iteration
        @Override
        public final void onNodeRemoved(Node node) {
            // The only node still to be visited is being removed, so clearing both ends the
            // iteration.
            if (this.end == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            // If the end node goes, end steps back toward the start, so the range still closes on
            // a linked node. Ascending over A, B, C with end C: removing C moves end to B.
            Node end = this.end;
            if (end == node) {
                this.end = nextInDirection(end);
            }
            Node cursor = this.cursor;
            // If the cursor node goes, the cursor moves on to its successor unless it was already
            // the end, in which case iteration stops. With cursor at B in A, B, C, removing B
            // moves the cursor to C.
            if (cursor == node) {
                Node newEnd = this.end;
                this.cursor = cursor != newEnd && newEnd != null ? oppositeInDirection(cursor) : null;
            }
        }

        /**
         * Despite its name, this returns the step against the iteration order (prev when
         * ascending); oppositeInDirection returns the step along it.
         */
        public abstract Node nextInDirection(Node entry);

        public abstract Node oppositeInDirection(Node entry);

        @Override
        public final boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public final Object next() {
            Node old = this.cursor;
            // Returns the cursor and advances it, and stops after end has been returned. Over A,
            // B: the first call returns A with cursor B, the second returns B with cursor null.
            // Calling it when hasNext is false returns null instead of throwing.
            this.cursor = old != this.end && this.end != null ? oppositeInDirection(old) : null;
            return old;
        }
    }

    /**
     * Goes head to tail: forward is the next link, backward the prev link.
     */
    public static class AscendingIterator extends BaseIterator {
        public AscendingIterator(Node start, Node end) {
            super(start, end);
        }

        @Override
        public final Node nextInDirection(Node entry) {
            return entry.prev;
        }

        @Override
        public final Node oppositeInDirection(Node entry) {
            return entry.next;
        }
    }

    /**
     * Reverses the links, so it walks from start toward end through prev links.
     */
    public static class DescendingIterator extends BaseIterator {
        public DescendingIterator(Node start, Node end) {
            super(start, end);
        }

        @Override
        public final Node nextInDirection(Node entry) {
            return entry.next;
        }

        @Override
        public final Node oppositeInDirection(Node entry) {
            return entry.prev;
        }
    }

    /**
     * Walks from head without a fixed end, reading the list's head live; started true means no
     * element has been returned yet.
     */
    public class ListenerIterator extends ModificationListener implements Iterator {
        public Node current;
        public boolean started = true;

        @Override
        public final boolean hasNext() {
            // Before the first next(), an element exists exactly when the list is non-empty.
            if (started) {
                return head != null;
            }
            Node current = this.current;
            return current != null && current.next != null;
        }

        @Override
        public final void onNodeRemoved(Node noded) {
            Node current = this.current;
            if (noded == current) {
                Node newCurrent = current.prev;
                this.current = newCurrent;
                this.started = newCurrent == null;
            }
        }

        @Override
        public final Object next() {
            // Returns the new current node, which is null once the walk has passed the tail.
            if (this.started) {
                this.started = false;
                this.current = IterableLinkedMap.this.head;
            } else {
                Node node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }
}
