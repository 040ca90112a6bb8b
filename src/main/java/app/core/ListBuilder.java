/*
 * Growable list that appends single items or spreads the contents of an array, collection,
 * iterable or iterator into one ArrayList, which callers read directly through items.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ListBuilder {
    public final ArrayList items;

    public ListBuilder(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public final void add(Object obj) {
        this.items.add(obj);
    }

    /**
     * A null argument adds nothing; a type not matched below, such as a String, throws
     * UnsupportedOperationException naming its class.
     */
    public final void addSpread(Object spread) {
        if (spread == null) {
            return;
        }
        if (spread instanceof Object[]) {
            Object[] array = (Object[]) spread;
            // An empty array is a no-op; otherwise room for all its elements is reserved once
            // before copying.
            if (array.length > 0) {
                this.items.ensureCapacity(items.size() + array.length);
                Collections.addAll(this.items, array);
                return;
            }
            return;
        }
        // Collection is tested before Iterable because every Collection is also Iterable, and this
        // way it takes the bulk addAll path.
        if (spread instanceof Collection) {
            this.items.addAll((Collection) spread);
        } else if (spread instanceof Iterable) {
            java.util.Iterator it = ((Iterable) spread).iterator();
            while (it.hasNext()) {
                this.items.add(it.next());
            }
        } else if (spread instanceof Iterator) {
            // The iterator is drained to its end, so the caller cannot read it again afterwards.
            java.util.Iterator iterator = (Iterator) spread;
            while (iterator.hasNext()) {
                this.items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + spread.getClass());
        }
    }
}
