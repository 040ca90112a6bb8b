/*
 * Focus-change callback that checks each FocusState for null and passes it, with the held Boolean
 * state, to VectorPathsKt.updateFocusState.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusStateListener extends Lambda implements ValueCallback {
    public final MutableState $isFocusedState;

    public FocusStateListener(MutableState<Boolean> mutableState) {
        super(1);
        this.$isFocusedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        FocusState focusState = (FocusState) obj;
        Intrinsics.checkNotNullParameter(focusState, "it");
        VectorPathsKt.updateFocusState(focusState, this.$isFocusedState);
        return UnitObject.INSTANCE;
    }
}
