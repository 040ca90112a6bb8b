/*
 * A value-change callback that writes each new string it receives into the captured MutableState,
 * replacing the previous value. A null argument fails the Kotlin null check before the state is
 * touched.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AuthKeyCallback extends Lambda implements Function1 {
    public final MutableState state;

    public AuthKeyCallback(MutableState<String> state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        String newValue = (String) value;
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        this.state.setValue(newValue);
        return Unit.INSTANCE;
    }
}
