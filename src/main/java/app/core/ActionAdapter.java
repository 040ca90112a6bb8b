/*
 * Wraps a no-argument Kotlin action as a Function0 whose invoke runs that action and then returns
 * Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionAdapter extends Lambda implements Function0 {
    public final Function0<Unit> $onSave;

    public ActionAdapter(Function0<Unit> action) {
        super(0);
        this.$onSave = action;
    }

    @Override
    public final Object invoke() {
        this.$onSave.invoke();
        return Unit.INSTANCE;
    }
}
