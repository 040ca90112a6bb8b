/*
 * One-argument function that takes a FocusState and forwards it, with the captured group-name
 * focus state, to ConnectorSettingsInfoCardKt.onGroupNameFocusChanged.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusChangeHandler7 extends Lambda implements Function1 {
    public final MutableState isGroupNameFocused;

    public FocusChangeHandler7(MutableState<Boolean> isGroupNameFocused) {
        super(1);
        this.isGroupNameFocused = isGroupNameFocused;
    }

    @Override
    public final Object invoke(Object focusStateArg) {
        // An argument that is not a FocusState fails this cast, and a null one fails the check
        // below, before anything is forwarded.
        FocusState focusState = (FocusState) focusStateArg;
        Intrinsics.checkNotNullParameter(focusState, "focusState");
        ConnectorSettingsInfoCardKt.onGroupNameFocusChanged(focusState, this.isGroupNameFocused);
        return Unit.INSTANCE;
    }
}
