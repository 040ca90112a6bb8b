package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument action that does nothing; the shared INSTANCE can be reused.
 * An action that does nothing when invoked; a shared instance is available as {@link #INSTANCE}.
 */
public final class NoOpAction extends Lambda implements NoArgAction {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
