/*
 * Coroutine body for a one-shot effect. When requestFocus is true, it stores the given
 * FocusRequester into a shared Compose state so that code reading that state can use it. create
 * copies the three captured values into a new instance bound to the supplied continuation. invoke
 * calls create and then runs invokeSuspend directly. The body never suspends and returns Unit
 * after at most one state write.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class FocusRequesterEffect extends SuspendLambdaBase implements Function2 {
    public final MutableState focusState;
    public final boolean requestFocus;
    public final FocusRequester requester;

    public FocusRequesterEffect(boolean z, FocusRequester focusRequester, MutableState<FocusRequester> mutableState, Continuation continuation) {
        super(2, continuation);
        this.requestFocus = z;
        this.requester = focusRequester;
        this.focusState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean z = this.requestFocus;
        FocusRequester focusRequester = this.requester;
        MutableState mutableState = this.focusState;
        return new FocusRequesterEffect(z, focusRequester, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast. The body does not use it.
        return ((FocusRequesterEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        // When requestFocus is false, the state keeps whatever requester it held before.
        if (this.requestFocus) {
            this.focusState.setValue(this.requester);
        }
        return UnitObject.INSTANCE;
    }
}
