/*
 * Callback that stores each new float in a Compose state and then forwards the same value to the
 * outer onValueChange.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;
import kotlin.jvm.internal.Lambda;

public final class FloatChangeListener extends Lambda implements ValueCallback {
    public final ValueCallback $onValueChange;
    public final MutableFloatState $valueState;

    public FloatChangeListener(ValueCallback valueCallback, MutableFloatState mutableFloatState) {
        super(1);
        this.$onValueChange = valueCallback;
        this.$valueState = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        // The state is written before forwarding, so the listener runs after the new value is
        // already held.
        this.$valueState.setFloatValue(f);
        this.$onValueChange.invoke(Float.valueOf(f));
        return UnitObject.INSTANCE;
    }
}
