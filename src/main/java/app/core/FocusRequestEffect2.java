/*
 * Suspend lambda for a coroutine effect that focuses the first FocusRequester in the captured list
 * when the captured boolean state is true at the time it runs. It never suspends, so it completes
 * within one invokeSuspend call.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Effect that requests focus on the first focus requester while the enabled state is true.
 */
public final class FocusRequestEffect2 extends SuspendLambdaBase implements Function2 {

    public final List requesters;

    public final MutableState enabledState;

    public FocusRequestEffect2(List<FocusRequester> list, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.requesters = list;
        this.enabledState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FocusRequestEffect2(requesters, enabledState, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((FocusRequestEffect2) this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failure result was passed in, it is rethrown before any focus work.
        ResultKt.throwOnFailure(result);
        // The state is read once, at run time. When the state is false or the list is empty,
        // nothing happens.
        if (((Boolean) this.enabledState.getValue()).booleanValue() && !this.requesters.isEmpty()) {
            ((FocusRequester) this.requesters.get(0)).requestFocus();
        }

        return UnitObject.INSTANCE;
    }
}
