/*
 * A suspend function of two ignored arguments that never suspends and yields the pair of 0 and
 * "Not implemented".
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class NotImplementedLambda extends SuspendLambdaBase implements Function3 {
    public NotImplementedLambda(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        // Each call builds a fresh instance bound to the caller's continuation and runs its body
        // at once with Unit as the result.
        return new NotImplementedLambda((Continuation) continuation).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineMarkers = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the pair is built.
        kotlin.ResultKt.throwOnFailure(result);
        return new kotlin.Pair(new Integer(0), "Not implemented");
    }
}
