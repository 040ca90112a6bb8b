/*
 * Action that calls the wrapped NoArgAction and returns Unit, discarding whatever the wrapped call
 * returned.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class InvokeDelegate extends Lambda implements NoArgAction {
    public final NoArgAction $cb;

    public InvokeDelegate(NoArgAction $cb) {
        super(0);
        this.$cb = $cb;
    }

    @Override
    public final Object invoke() {
        this.$cb.invoke();
        return UnitObject.INSTANCE;
    }
}
