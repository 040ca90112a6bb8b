/*
 * Helpers that build and intercept coroutine continuations. Each createCoroutineUnintercepted
 * overload first checks whether the block is a BaseContinuation and, if so, lets it build its own
 * continuation. Otherwise it wraps the block, picking the empty-context variant when the
 * completion's context is CoroutineScopes.INSTANCE and the restricted variant, which keeps that
 * context, for any other context. intercepted is then used to get the dispatcher-bound form.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class IntrinsicsKt {

    public static Continuation createCoroutineUnintercepted(ValueCallback valueCallback, Continuation continuation) {
        Intrinsics.checkNotNullParameter(valueCallback, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Blocks that are already continuations create their own coroutine, with no wrapper class.
        if (valueCallback instanceof BaseContinuation) {
            return ((BaseContinuation) valueCallback).create(continuation);
        }
        ContextElement context = continuation.getContext();
        return context == CoroutineScopes.INSTANCE ? new EmptyContextContinuation1(continuation, valueCallback) : new RestrictedContinuation1(continuation, context, valueCallback);
    }

    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Continuation continuationIntercepted;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Only a ContinuationImpl can supply an intercepted form. Any other continuation, or one
        // whose intercepted() gives null, is returned as it is.
        if ((continuation instanceof ContinuationImpl) && (continuationIntercepted = (continuationImpl = (ContinuationImpl) continuation).intercepted()) != null) {
            return continuationIntercepted;
        }
        return continuation;
    }

    public static Continuation createCoroutineUnintercepted(Function2 function2, Object obj, Continuation continuation) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        if (function2 instanceof BaseContinuation) {
            // Same choice as the one-argument overload. Here the receiver obj is also handed to
            // create or stored in the wrapper.
            return ((BaseContinuation) function2).create(obj, continuation);
        }
        ContextElement context = continuation.getContext();
        return context == CoroutineScopes.INSTANCE ? new EmptyContextContinuation2(continuation, function2, obj) : new RestrictedContinuation2(continuation, context, function2, obj);
    }
}
