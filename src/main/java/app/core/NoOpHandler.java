/*
 * Shared do-nothing NoArgAction; invoke only returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda implements NoArgAction {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    public NoOpHandler() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
