/*
 * Base for suspend lambdas: a coroutine continuation that also reports its arity as a Kotlin
 * function.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendLambdaBase extends kotlin.coroutines.jvm.internal.ContinuationImpl implements kotlin.jvm.internal.FunctionBase {
    private final int arity;

    public SuspendLambdaBase(int arity) {
        // Without a continuation the completion is null, which changes how toString renders the
        // object.
        this(arity, null);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public SuspendLambdaBase(int arity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    public String toString() {
        // With a completion, ContinuationImpl's own text is used; without one, the lambda is
        // rendered from its reflected signature.
        if (getCompletion() != null) {
            return super.toString();
        }
        String rendered = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
