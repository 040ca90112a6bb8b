/*
 * Shared action that does nothing and returns Unit, for places that need a NoArgAction but no
 * behavior.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction2 extends Lambda implements NoArgAction {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    public NoOpAction2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
