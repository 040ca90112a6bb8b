/*
 * Turns a boxed index into the transform's result for the list element at that index. An index
 * outside the list fails in List.get; for example, index 3 on a three-element list throws.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListElementMapper extends Lambda implements Function1 {
    public final List $this_mapIndexed;
    public final Function1 $transform;

    public ListElementMapper(Function1 callback, List list) {
        super(1);
        this.$transform = callback;
        this.$this_mapIndexed = list;
    }


    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        return this.$transform.invoke(this.$this_mapIndexed.get(intValue));
    }

}
