package app.core;

import androidx.compose.runtime.MutableState;

import app.core.nr;
import app.core.uv;
import app.core.xd1;
import app.core.zy;

/**
 * One-argument callback; each call casts its argument to String and stores it in the held state.
 */
public final class AuthKeyCallback extends zy implements nr {
    public final MutableState state;

    public AuthKeyCallback(MutableState<String> state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        String newValue = (String) value;
        uv.g(newValue, "newValue");
        this.state.setValue(newValue);
        return xd1.a;
    }
}
