/*
 * Coroutine body that writes a fixed float into a MutableFloatState and finishes without
 * suspending. invoke makes a fresh copy bound to the given continuation through create and runs
 * it. Each launch therefore has its own frame, while all copies share the same target value and
 * state.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SetFloatStateSuspend extends SuspendLambdaBase implements Function2 {
    public final float targetValue;
    public final MutableFloatState floatState;

    public SetFloatStateSuspend(float f, MutableFloatState state, Continuation continuation) {
        super(2, continuation);
        this.targetValue = f;
        this.floatState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetFloatStateSuspend(this.targetValue, this.floatState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast for the call. The copy's body does not use it.
        return ((SetFloatStateSuspend) this.create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown here before any write, leaving
        // the state unchanged.
        ResultKt.throwOnFailure(result);
        this.floatState.setFloatValue(this.targetValue);
        return UnitObject.INSTANCE;
    }
}
