/*
 * Zero-argument function object that does nothing and returns Unit; callers can share the single
 * INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements NoArgAction {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
