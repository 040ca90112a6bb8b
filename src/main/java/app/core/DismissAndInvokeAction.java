/*
 * Zero-argument callback that runs the wrapped action, then sets the dialog-visibility state to
 * false and returns Unit.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class DismissAndInvokeAction extends Lambda implements NoArgAction {
    public final NoArgAction $action;
    public final MutableState $showDialog$delegate;

    public DismissAndInvokeAction(NoArgAction noArgAction, MutableState<Boolean> mutableState) {
        super(0);
        this.$action = noArgAction;
        this.$showDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // The action runs first; if it throws, the false write is never reached and the dialog
        // state stays as it was.
        this.$action.invoke();
        this.$showDialog$delegate.setValue(Boolean.FALSE);
        return UnitObject.INSTANCE;
    }
}
