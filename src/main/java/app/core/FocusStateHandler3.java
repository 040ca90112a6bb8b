/*
 * Focus-change callback that hands each new FocusState, together with the captured Boolean
 * MutableState, to VectorPathsKt.updateFocusState.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusStateHandler3 extends Lambda implements ValueCallback {
    public final MutableState state;

    public FocusStateHandler3(MutableState<Boolean> mutableState) {
        super(1);
        this.state = mutableState;
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        FocusState focusState = (FocusState) obj;
        Intrinsics.checkNotNullParameter(focusState, "it");
        // The same MutableState instance is passed on every call, so all focus events for this
        // handler go to one shared state.
        VectorPathsKt.updateFocusState(focusState, this.state);
        return UnitObject.INSTANCE;
    }
}
