/*
 * Disconnect action that first sets the held Boolean state to false and then runs the given
 * callback.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class ResetAndInvokeAction extends Lambda implements NoArgAction {
    public final NoArgAction $onDisconnect;
    public final MutableState $tnc$delegate;

    public ResetAndInvokeAction(NoArgAction noArgAction, MutableState<Boolean> mutableState) {
        super(0);
        this.$onDisconnect = noArgAction;
        this.$tnc$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is cleared before the callback, so the callback runs after the state already
        // reads false.
        this.$tnc$delegate.setValue(Boolean.FALSE);
        this.$onDisconnect.invoke();
        return UnitObject.INSTANCE;
    }
}
