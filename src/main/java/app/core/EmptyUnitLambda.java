/*
 * A zero-argument action that does nothing and returns the Unit object; INSTANCE lets callers
 * share one object.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class EmptyUnitLambda extends Lambda implements NoArgAction {
    public static final EmptyUnitLambda INSTANCE = new EmptyUnitLambda();

    public EmptyUnitLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
