/*
 * Coroutine body that resets a connection screen's animation state when the connection is down or
 * being set up. The runtime calls invoke, which builds a fresh copy through create and runs
 * invokeSuspend once. The five MutableState holders are shared with the composable that launched
 * it, so values written here are read on its next recomposition.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateUpdater extends SuspendLambdaBase implements Function2 {
    /**
     * Connection state captured at launch; only DISCONNECTED and CONNECTING trigger the reset.
     */
    public final ConnectionState $state;
    public final MutableState $visible$delegate;
    public final MutableState $alphaAnim$delegate;
    public final MutableState $buttonSlide$delegate;
    public final MutableState $buttonTextSlide$delegate;
    public final MutableState $progressState$delegate;

    public ConnectionStateUpdater(ConnectionState $state, MutableState<Float> $progressState$delegate, MutableState<Boolean> $buttonTextSlide$delegate, MutableState<Boolean> $alphaAnim$delegate, MutableState<Boolean> $buttonSlide$delegate, MutableState<Boolean> $visible$delegate, Continuation $completion) {
        super(2, $completion);
        this.$state = $state;
        this.$progressState$delegate = $progressState$delegate;
        this.$buttonTextSlide$delegate = $buttonTextSlide$delegate;
        this.$alphaAnim$delegate = $alphaAnim$delegate;
        this.$buttonSlide$delegate = $buttonSlide$delegate;
        this.$visible$delegate = $visible$delegate;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every captured value into a new instance bound to the given continuation; the
        // value argument is not kept.
        return new ConnectionStateUpdater(this.$state, this.$progressState$delegate, this.$buttonTextSlide$delegate, this.$alphaAnim$delegate, this.$buttonSlide$delegate, this.$visible$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast and used to build the copy; the body always starts with Unit as
        // its resumed result.
        return ((ConnectionStateUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is written.
        ResultKt.throwOnFailure(result);
        // Any other state leaves all five holders as they were.
        if (this.$state == ConnectionState.DISCONNECTED || this.$state == ConnectionState.CONNECTING) {
            // Progress returns to 0.0 and the four Boolean holders to false.
            this.$progressState$delegate.setValue(0.0f);
            this.$buttonTextSlide$delegate.setValue(Boolean.FALSE);
            this.$alphaAnim$delegate.setValue(false);
            this.$buttonSlide$delegate.setValue(false);
            this.$visible$delegate.setValue(false);
        }
        return UnitObject.INSTANCE;
    }
}
