/*
 * Sorted view of another IterableSource: each iterator call drains the source into a fresh list,
 * sorts it with the comparator and iterates over that copy.
 */
package app.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SortedSequence implements IterableSource {
    public final IterableSource source;
    public final Comparator comparator;

    public SortedSequence(IterableSource iterableSource, Comparator<Object> comparator) {
        this.source = iterableSource;
        this.comparator = comparator;
    }

    @Override
    public final Iterator iterator() {
        IterableSource iterableSource = this.source;
        Intrinsics.checkNotNullParameter(iterableSource, "<this>");
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableSource.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        // The draining and sorting are repeated on every iterator call, and later changes to the
        // source are not seen by an iterator already returned.
        kotlin.collections.CollectionsKt.sortWith(arrayList, comparator);
        return arrayList.iterator();
    }
}
