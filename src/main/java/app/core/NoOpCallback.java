/*
 * Shared zero-argument callback with no side effects; each invoke simply returns the Unit
 * singleton.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements NoArgAction {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
