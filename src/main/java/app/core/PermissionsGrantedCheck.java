/*
 * Permission-result callback that runs onComplete only when every permission in the result map was
 * granted. If any value is false, it returns without calling it. An empty map counts as all
 * granted, so onComplete runs; for example, {camera: true, mic: false} makes no call.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionsGrantedCheck extends Lambda implements ValueCallback {
    public final NoArgAction $onComplete;

    public PermissionsGrantedCheck(NoArgAction noArgAction) {
        super(1);
        this.$onComplete = noArgAction;
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "permissions");
        Iterable iterable = (Iterable) map.values();
        // Iteration is skipped only for an empty collection. Any other collection, or a plain
        // iterable, is scanned value by value.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                // The first false ends the check at once and returns Unit without calling
                // onComplete.
                if (!((Boolean) ((Boolean) it.next())).booleanValue()) {
                    return UnitObject.INSTANCE;
                }
            }
        }
        this.$onComplete.invoke();
        return UnitObject.INSTANCE;
    }
}
