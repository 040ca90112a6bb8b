/*
 * A coroutine body that clears a RadioViewModel's _isBLELearning flag by setting it to false.
 * create builds a fresh copy bound to the given continuation, and invoke runs that copy straight
 * away. invokeSuspend does its work without suspending, so it returns Unit on the first call.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class BleLearningResetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioViewModel viewModel;

    public BleLearningResetAction(RadioViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BleLearningResetAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BleLearningResetAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failed result, that failure is rethrown here and the
        // flag is not changed.
        ResultKt.throwOnFailure(result);
        this.viewModel._isBLELearning.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
