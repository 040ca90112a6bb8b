package app.core;

import androidx.compose.runtime.MutableState;

import app.core.lr;
import app.core.xd1;
import app.core.zy;

/**
 * Zero-argument action that sets the held flag to true on every run.
 */
public final class SetTrueAction extends zy implements lr {
    public final MutableState flag;

    public SetTrueAction(MutableState<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.TRUE);
        return xd1.a;
    }
}
