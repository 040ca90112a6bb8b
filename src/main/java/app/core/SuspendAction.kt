@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A Continuation that throws exceptions if the result is failure.
 */
class SuspendAction(
    completion: Continuation<*>
): ContinuationImpl(completion as Continuation<Any?>) {
    /**
     * Success values pass through unchanged; a failure is rethrown here instead of being returned.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow() // just rethrow exception if it is there
    }
}
