/*
 * A single shared no-argument action that does nothing and returns Unit, for places that require a
 * callback when no action is wanted.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction4 extends Lambda implements NoArgAction {
    public static final NoOpAction4 INSTANCE = new NoOpAction4();

    public NoOpAction4() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
