/*
 * Coroutine body that writes a captured target value into a MutableFloatState. invoke builds a
 * fresh instance bound to the given continuation through create and runs it at once. invokeSuspend
 * has no suspension point, so each run makes exactly one write and finishes with Unit on its first
 * resume.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that sets the float state to the target value.
 */
public final class FloatStateSyncCoroutine extends SuspendLambdaBase implements Function2 {
    public final float $targetValue;
    public final MutableFloatState $valueState;

    public FloatStateSyncCoroutine(float targetValue, MutableFloatState valueState, Continuation continuation) {
        super(2, continuation);
        this.$targetValue = targetValue;
        this.$valueState = valueState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept; only the two captured values carry over to the new
        // instance.
        return new FloatStateSyncCoroutine(this.$targetValue, this.$valueState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FloatStateSyncCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.$valueState.setFloatValue(this.$targetValue);
        return Unit.INSTANCE;
    }
}
