/*
 * Zero-argument function that flips the captured boolean state on each call, so two calls restore
 * the original value.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda implementation: Toggle boolean state
 */
public final class ToggleAction extends Lambda implements Function0 {

    public final MutableState state;

    public ToggleAction(MutableState<Boolean> state) {
        super(0);
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        // A null value in the state fails when unboxed, so the state must hold a Boolean.
        state.setValue(!((Boolean) state.getValue()));
        return Unit.INSTANCE;
    }
}
