/*
 * Callback that writes each Boolean it receives into a Compose mutable state and returns Unit.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class BooleanStateSetter extends Lambda implements ValueCallback {
    public final MutableState $enabledState;

    public BooleanStateSetter(MutableState<Boolean> mutableState) {
        super(1);
        this.$enabledState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean enabled = (Boolean) obj;
        // Unboxing here makes a null argument fail with NullPointerException before the state is
        // written.
        enabled.booleanValue();
        this.$enabledState.setValue(enabled);
        return UnitObject.INSTANCE;
    }
}
