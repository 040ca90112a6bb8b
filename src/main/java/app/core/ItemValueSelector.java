/*
 * Stateless shared selector that checks a ListItem for null and returns its value field. The
 * single INSTANCE can be reused.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemValueSelector extends Lambda implements ValueCallback {
    public static final ItemValueSelector INSTANCE = new ItemValueSelector();

    public ItemValueSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ListItem listItem = (ListItem) obj;
        Intrinsics.checkNotNullParameter(listItem, "it");
        return listItem.value;
    }
}
