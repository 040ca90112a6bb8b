/*
 * Each invocation returns a list view of the array given at construction, built through Kotlin's
 * ArraysKt.asList.
 */
package app.core;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;

public final class ArrayAsListSupplier extends Lambda implements NoArgAction {
    public final Object[] elements;

    public ArrayAsListSupplier(Object[] objArr) {
        super(0);
        this.elements = objArr;
    }

    @Override
    public final Object invoke() {
        return ArraysKt.asList(this.elements);
    }
}
