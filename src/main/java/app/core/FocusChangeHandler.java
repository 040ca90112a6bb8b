/*
 * One-argument callback that receives a FocusState and passes it, together with the captured
 * boolean MutableState, to VectorPathsKt.updateFocusState, then returns Unit.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusChangeHandler extends Lambda implements Function1 {
    public final MutableState focusState;

    public FocusChangeHandler(MutableState<Boolean> mutableState) {
        super(1);
        this.focusState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        FocusState focusState = (FocusState) obj;
        // A null focus state throws here, before the shared state is touched.
        Intrinsics.checkNotNullParameter(focusState, "it");
        VectorPathsKt.updateFocusState(focusState, this.focusState);
        return Unit.INSTANCE;
    }
}
