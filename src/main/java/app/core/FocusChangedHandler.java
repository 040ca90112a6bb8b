/*
 * Focus-change callback that hands each FocusState it receives, together with the captured Boolean
 * MutableState, to VectorPathsKt.updateFocusState.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusChangedHandler extends Lambda implements ValueCallback {
    public final MutableState focusedState;

    public FocusChangedHandler(MutableState<Boolean> state) {
        super(1);
        this.focusedState = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a FocusState fails this cast.
        FocusState focusState = (FocusState) value;
        Intrinsics.checkNotNullParameter(focusState, "focusState");
        VectorPathsKt.updateFocusState(focusState, this.focusedState);
        return UnitObject.INSTANCE;
    }
}
