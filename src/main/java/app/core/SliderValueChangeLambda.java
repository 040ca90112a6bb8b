/*
 * Slider change callback that stores each new float in local state, then forwards it, boxed, to
 * the caller's callback.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Float value change callback. Updates local state and notifies caller.
 */
public final class SliderValueChangeLambda extends Lambda implements ValueCallback {
    public final ValueCallback $onValueChange;
    public final MutableFloatState $valueState;

    public SliderValueChangeLambda(ValueCallback valueCallback, MutableFloatState mutableFloatState) {
        super(1);
        this.$onValueChange = valueCallback;
        this.$valueState = mutableFloatState;
    }

    @Override
    public final Object invoke(Object p1) {
        invoke(((Number) p1).floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(float v) {
        // The state is written first, so onValueChange already sees the new value if it reads the
        // state.
        this.$valueState.setFloatValue(v);
        this.$onValueChange.invoke(Float.valueOf(v));
    }
}
