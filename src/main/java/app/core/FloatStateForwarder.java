/*
 * Function1 that takes a number, stores it as a float in the held MutableFloatState, and then
 * passes the same float to the onValueChange callback.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatStateForwarder extends Lambda implements Function1 {
    public final Function1<? super Float, Unit> $onValueChange;
    public final MutableFloatState $passieSensitivity$delegate;

    public FloatStateForwarder(Function1<? super Float, Unit> equalityCheckFactory, MutableFloatState maxWindowWidth) {
        super(1);
        this.$onValueChange = equalityCheckFactory;
        this.$passieSensitivity$delegate = maxWindowWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        // The state is written before the callback runs, so the callback reading the state sees
        // the new value.
        this.$passieSensitivity$delegate.setFloatValue(f);
        this.$onValueChange.invoke(Float.valueOf(f));
        return Unit.INSTANCE;
    }
}
