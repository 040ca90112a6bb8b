/*
 * Zero-argument function object that returns Unit without side effects; callers can share the
 * single INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class UnitProvider extends Lambda implements NoArgAction {
    public static final UnitProvider INSTANCE = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
