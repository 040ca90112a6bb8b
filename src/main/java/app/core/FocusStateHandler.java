/*
 * One-argument callback that passes each FocusState it receives, together with the held Boolean
 * MutableState, to VectorPathsKt.updateFocusState and returns Unit.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusStateHandler extends Lambda implements ValueCallback {
    public final MutableState focused;

    public FocusStateHandler(MutableState<Boolean> focused) {
        super(1);
        this.focused = focused;
    }

    @Override
    public final Object invoke(Object p1) {
        FocusState it = (FocusState) p1;
        // A null argument throws here and never reaches updateFocusState.
        Intrinsics.checkNotNullParameter(it, "it");
        VectorPathsKt.updateFocusState(it, this.focused);
        return UnitObject.INSTANCE;
    }
}
