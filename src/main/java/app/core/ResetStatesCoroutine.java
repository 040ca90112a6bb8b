/*
 * Coroutine body that resets an expanded flag and an alpha value. It captures three flags and two
 * mutable states. create copies them into a fresh instance bound to the completion, and invoke
 * runs that copy at once. The body never suspends: it resets both states unless enabled is true
 * while reduceMotion and visible are both false.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ResetStatesCoroutine extends SuspendLambdaBase implements Function2 {
    public final boolean enabled;
    public final boolean reduceMotion;
    public final boolean visible;
    public final MutableState expandedState;
    public final MutableState alphaState;

    public ResetStatesCoroutine(boolean z, boolean z2, boolean z3, MutableState<Boolean> mutableState, MutableState<Float> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.reduceMotion = z2;
        this.visible = z3;
        this.expandedState = mutableState;
        this.alphaState = mutableState2;
    }

    @Override 
    public final Continuation create(Object obj, Continuation completion) {
        MutableState mutableState = this.expandedState;
        MutableState mutableState2 = this.alphaState;
        return new ResetStatesCoroutine(this.enabled, this.reduceMotion, this.visible, mutableState, mutableState2, completion);
    }

    @Override 
    public final Object invoke(Object coroutineScope, Object completion) {
        // Each invocation builds a new instance, so it runs with the values captured when this
        // lambda was created.
        return ((ResetStatesCoroutine) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object outerCombinedResult) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any state changes.
        ResultKt.throwOnFailure(outerCombinedResult);
        // For example, enabled true, reduceMotion false and visible true make the condition true,
        // so expanded becomes false and alpha 0. Only enabled true with both other flags false
        // leaves the states untouched.
        if (!this.enabled || this.reduceMotion || this.visible) {
            this.expandedState.setValue(false);
            this.alphaState.setValue(0.0f);
        }
        return UnitObject.INSTANCE;
    }
}
