/*
 * A no-argument action that sets the captured Boolean state to true and returns Unit. Calling it
 * again leaves the state true.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SetTrueAction extends Lambda<Unit> implements Function0<Unit> {
    public final MutableState flag;

    public SetTrueAction(MutableState<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override
    public final Unit invoke() {
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
