/*
 * Focus-change callback that checks the incoming FocusState is not null and forwards it, with the
 * held Boolean MutableState, to VectorPathsKt.updateFocusState, returning Unit.INSTANCE.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusChangeHandler3 extends Lambda implements Function1 {
    public final MutableState<Boolean> $focusState;

    public FocusChangeHandler3(MutableState<Boolean> mutableState) {
        super(1);
        this.$focusState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the null check, so a wrong argument type fails with
        // ClassCastException.
        FocusState focusState = (FocusState) obj;
        Intrinsics.checkNotNullParameter(focusState, "it");
        VectorPathsKt.updateFocusState(focusState, this.$focusState);
        return Unit.INSTANCE;
    }
}
