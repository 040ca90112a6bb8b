/*
 * Shared no-argument action that does nothing and returns the unit value; INSTANCE lets callers
 * reuse one object.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class EmptyAction3 extends Lambda implements NoArgAction {
    public static final EmptyAction3 INSTANCE = new EmptyAction3();

    public EmptyAction3() {
        super(0);
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
