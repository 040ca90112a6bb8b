/*
 * Suspend block that writes a captured float into a Compose float state when it runs in a
 * coroutine. create copies the value and the state into a fresh instance for each run.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class FloatStateSetter extends SuspendLambdaBase implements Function2 {
    public final MutableFloatState $peakState;
    public final float $value;

    public FloatStateSetter(float f, MutableFloatState mutableFloatState, Continuation continuation) {
        super(2, continuation);
        this.$value = f;
        this.$peakState = mutableFloatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FloatStateSetter(this.$value, this.$peakState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit.
        return ((FloatStateSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the state is touched, and the block itself
        // never suspends.
        ResultKt.throwOnFailure(obj);
        this.$peakState.setFloatValue(this.$value);
        return UnitObject.INSTANCE;
    }
}
