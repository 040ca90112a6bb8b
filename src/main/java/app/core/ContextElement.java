/*
 * Coroutine-context style contract: fold over elements, look up by key, remove a key, and combine
 * with another context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public interface ContextElement {
    Object fold(Object initial, Function2 operation);

    Element get(Key key);

    ContextElement minusKey(Key key);

    ContextElement plus(ContextElement context);
}
