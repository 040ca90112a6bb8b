/*
 * Coroutine body for a MainActivity effect. While the radio is transmitting or receiving, it
 * resets the adaptive screen brightness. create gives each launch a fresh instance with the same
 * activity and state delegate, and invoke runs it at once. The body has no suspension point, so it
 * finishes in one step and always returns Unit.
 */
package app.core;

import androidx.compose.runtime.State;

import com.renmedor.android.ui.MainActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class MainActivityEffect extends SuspendLambdaBase implements Function2 {
    public final MainActivity $activity;
    public final State<RadioState> $radioState$delegate;

    public MainActivityEffect(MainActivity mainActivity, State<RadioState> state, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
        this.$radioState$delegate = state;
    }

    @Override // app.core.ContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityEffect(this.$activity, this.$radioState$delegate, continuation);
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Always builds a new instance first, so state from an earlier run is never reused.
        return ((MainActivityEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override // app.core.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before the state is read.
        ResultKt.throwOnFailure(obj);
        // Either flag is enough to trigger the reset. When both are false, brightness is left
        // untouched.
        if (this.$radioState$delegate.getValue().isTransmitting || this.$radioState$delegate.getValue().isReceiving) {
            this.$activity.getAdaptiveScreenManager().resetBrightness();
        }
        return UnitObject.INSTANCE;
    }
}
