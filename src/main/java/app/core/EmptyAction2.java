/*
 * Zero-argument action that does nothing and returns the shared unit value; a ready-made instance
 * is kept in instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class EmptyAction2 extends Lambda implements NoArgAction {
    public static final EmptyAction2 instance = new EmptyAction2();

    public EmptyAction2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
