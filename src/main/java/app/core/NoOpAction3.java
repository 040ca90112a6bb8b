/*
 * A shared, stateless no-argument action that does nothing and returns the unit value, usable as
 * an empty callback.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction3 extends Lambda implements NoArgAction {
    public static final NoOpAction3 INSTANCE = new NoOpAction3();

    public NoOpAction3() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
