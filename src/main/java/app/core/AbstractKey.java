/*
 * A coroutine-context key that can stand for a subtype of a base key. It keeps the outermost base
 * key and a cast callback. A lookup by either key matches, and an element can be narrowed through
 * the callback.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey implements CoroutineContext.Key {
    private final ValueCallback safeCast;
    private final CoroutineContext.Key topmostKey;

    public AbstractKey(CoroutineContext.Key contextKey, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(contextKey, "baseKey");
        Intrinsics.checkNotNullParameter(valueCallback, "safeCast");
        this.safeCast = valueCallback;
        // Chained keys collapse to the first base that is not an AbstractKey, so a key built on
        // another AbstractKey still matches that root.
        this.topmostKey = contextKey instanceof AbstractKey ? ((AbstractKey) contextKey).topmostKey : contextKey;
    }

    public final boolean isSubKey$kotlin_stdlib(CoroutineContext.Key contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        return contextKey == this || this.topmostKey == contextKey;
    }

    public final ContextElement tryCast$kotlin_stdlib(ContextElement contextElement) {
        Intrinsics.checkNotNullParameter(contextElement, "element");
        return (ContextElement) this.safeCast.invoke(contextElement);
    }
}
