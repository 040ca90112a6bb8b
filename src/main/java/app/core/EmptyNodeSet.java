/*
 * A stateless, empty IterableSource singleton: both child lookups return the same instance
 * whatever the index, and iterating it yields nothing.
 */
package app.core;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyNodeSet implements IterableSource {
    public static final EmptyNodeSet INSTANCE = new EmptyNodeSet();

    private EmptyNodeSet() {
    }

    /**
     * Any index, even a negative one, gives back the singleton without a bounds check.
     */
    public final IterableSource firstChildAt(int i) {
        return INSTANCE;
    }

    public final IterableSource lastChildAt(int i) {
        return INSTANCE;
    }

    @Override // app.core.ItemIterable
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
