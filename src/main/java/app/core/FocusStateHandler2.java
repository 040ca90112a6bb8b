/*
 * Acts as a one-argument callback: each FocusState it receives is handed, together with the
 * boolean state captured at construction, to VectorPathsKt.updateFocusState, and the Unit instance
 * is returned.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusStateHandler2 extends Lambda implements Function1 {
    public final MutableState<Boolean> focused;

    public FocusStateHandler2(MutableState<Boolean> mutableState) {
        super(1);
        this.focused = mutableState;
    }

    @Override
    public final Object invoke(Object state) {
        // A non-FocusState argument fails this cast; a null one fails the check below.
        FocusState focusState = (FocusState) state;
        Intrinsics.checkNotNullParameter(focusState, "it");
        VectorPathsKt.updateFocusState(focusState, this.focused);
        return UnitObject.INSTANCE;
    }
}
