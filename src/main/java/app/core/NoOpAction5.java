/*
 * Shared, stateless zero-argument action whose invoke does nothing and returns the Unit singleton.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction5 extends Lambda implements NoArgAction {
    public static final NoOpAction5 INSTANCE = new NoOpAction5();

    public NoOpAction5() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
