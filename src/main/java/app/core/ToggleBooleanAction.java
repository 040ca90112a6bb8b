/*
 * A no-argument action that flips the boolean held in the captured state, so repeated calls
 * alternate between true and false, for example to show or hide something.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class ToggleBooleanAction extends Lambda implements NoArgAction {
    public final MutableState visibleState;

    public ToggleBooleanAction(MutableState<Boolean> visibleState) {
        super(0);
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        this.visibleState.setValue(!((Boolean) this.visibleState.getValue()).booleanValue());
        return UnitObject.INSTANCE;
    }
}
