/*
 * One-argument callback that stores each new string into the held MutableState and returns Unit.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextStateSetter extends Lambda implements ValueCallback {
    public final MutableState<String> state;

    public TextStateSetter(MutableState<String> mutableState) {
        super(1);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        // A null value fails this check and throws before the state is touched.
        Intrinsics.checkNotNullParameter(it, "newValue");
        this.state.setValue(it);
        return UnitObject.INSTANCE;
    }
}
