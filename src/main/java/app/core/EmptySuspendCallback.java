/*
 * Singleton no-argument action whose invoke does nothing but return Unit, for callers that need an
 * empty NoArgAction.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class EmptySuspendCallback extends Lambda implements NoArgAction {
    public static final EmptySuspendCallback INSTANCE = new EmptySuspendCallback();

    public EmptySuspendCallback() {
        super(0);
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
