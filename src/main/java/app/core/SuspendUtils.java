/*
 * Exposes Kotlin's coroutine suspension marker as a static constant for Java callers.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SuspendUtils {
    public static final CoroutineSingletons COROUTINE_SUSPENDED;

    static {
        COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
