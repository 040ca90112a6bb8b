/*
 * Sequence helpers: first element, joining to a string, lazy mapping, maximum and copying to a
 * list. map only wraps its source and transform, so no element is read until another helper
 * iterates the result.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public class SequencesKt extends DefaultBase2 {
    public static Object firstOrNull(ConstrainedSequence constrainedSequence) {
        SequenceIterator sequenceIteratorIterator = new SequenceIterator(constrainedSequence);
        if (sequenceIteratorIterator.hasNext()) {
            return sequenceIteratorIterator.next();
        }
        return null;
    }

    /**
     * Elements are joined with str placed between them, with no prefix or suffix. ["a","b","c"]
     * with ", " gives "a, b, c", and an empty source gives "".
     */
    public static String joinToString(IterableSource iterableSource, String str) {
        Intrinsics.checkNotNullParameter(iterableSource, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int i = 0;
        Iterator it = iterableSource.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            i++;
            // The separator is added before every element except the first, so none trails at the
            // end.
            if (i > 1) {
                sb.append((CharSequence) str);
            }
            ValueAppender.appendValue(sb, next, null);
        }
        sb.append((CharSequence) "");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public static ConstrainedSequence map(IterableSource iterableSource, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(iterableSource, "<this>");
        Intrinsics.checkNotNullParameter(valueCallback, "transform");
        // Nothing is transformed here; valueCallback runs for each element only as the result is
        // iterated.
        return new ConstrainedSequence(new TransformingSequence(iterableSource, valueCallback), false, AlwaysTruePredicate.INSTANCE);
    }

    /**
     * Returns null for an empty sequence. Otherwise the earliest largest value wins, because an
     * element replaces the current best only when it compares strictly greater, so for equal
     * values the first one is kept.
     */
    public static Comparable maxOrNull(TransformingSequence transformingSequence) {
        MappingIterator mappingIterator = new MappingIterator(transformingSequence);
        if (!mappingIterator.sourceIterator.hasNext()) {
            return null;
        }
        Comparable comparable = (Comparable) mappingIterator.next();
        while (mappingIterator.sourceIterator.hasNext()) {
            Comparable comparable2 = (Comparable) mappingIterator.next();
            if (comparable.compareTo(comparable2) < 0) {
                comparable = comparable2;
            }
        }
        return comparable;
    }

    /**
     * The result depends on the number of elements: none gives the shared EmptyList, one gives a
     * single-element list from RemoteInputs.singletonList, and two or more give a new ArrayList in
     * source order.
     */
    public static List toList(IterableSource iterableSource) {
        Intrinsics.checkNotNullParameter(iterableSource, "<this>");
        Iterator it = iterableSource.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return RemoteInputs.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
