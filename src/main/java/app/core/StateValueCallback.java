/*
 * Zero-argument action that reads the current String from a MutableState and passes it to a value
 * callback.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class StateValueCallback extends Lambda implements NoArgAction {
    public final MutableState $state$delegate;
    public final ValueCallback $value$inlined;

    public StateValueCallback(ValueCallback callback, MutableState<String> mutableState) {
        super(0);
        this.$value$inlined = callback;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is read at invoke time, not at construction, so the latest value is sent. A
        // non-String value would fail the cast.
        this.$value$inlined.invoke((String) this.$state$delegate.getValue());
        return UnitObject.INSTANCE;
    }
}
