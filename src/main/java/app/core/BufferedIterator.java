/*
 * Base for read-only iterators whose subclass produces one item per computeNext call. The subclass
 * stores the item in nextValue and sets state to Ready, or sets state to Done when exhausted.
 * hasNext calls computeNext at most once per element and keeps the result until next consumes it.
 * remove always throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class BufferedIterator implements Iterator, KMappedMarker {
    public Object nextValue;
    public State2 state;

    public BufferedIterator() {
        this.state = State2.NotReady;
    }

    public abstract void computeNext();

    @Override
    public final boolean hasNext() {
        State2 current = this.state;
        State2 failed = State2.Failed;
        boolean ready = true;
        if (current != failed) {
            switch (current) {
                case Done:
                    return false;
                case Ready:
                    return ready;
                default:
                    // State is Failed while computeNext runs. If computeNext throws, or returns
                    // without setting Ready or Done, this call returns false or propagates the
                    // exception, and the next hasNext fails its requirement instead of computing
                    // again.
                    this.state = failed;
                    this.computeNext();
                    if (this.state == State2.Ready) {
                        return ready;
                    } else {
                        return false;
                    }
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Resetting to NotReady makes the following hasNext compute a fresh item.
            this.state = State2.NotReady;
            return this.nextValue;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
