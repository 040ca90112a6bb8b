/*
 * Runs one of two stored actions on each invoke, ifTrue when the condition fixed at construction
 * is true and ifFalse otherwise, then returns Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConditionalAction extends Lambda implements Function0 {
    public final boolean $condition;
    public final Function0<Unit> $ifTrue;
    public final Function0<Unit> $ifFalse;

    public ConditionalAction(boolean condition, Function0<Unit> action, Function0<Unit> action2) {
        super(0);
        this.$condition = condition;
        this.$ifTrue = action;
        this.$ifFalse = action2;
    }

    @Override
    public final Object invoke() {
        (this.$condition ? this.$ifTrue : this.$ifFalse).invoke();
        return Unit.INSTANCE;
    }
}
