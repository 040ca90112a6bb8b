/*
 * A shared zero-argument action whose invoke has no effect and returns the Unit object.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpUnitLambda extends Lambda implements NoArgAction {
    public static final NoOpUnitLambda INSTANCE = new NoOpUnitLambda();

    public NoOpUnitLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
