package app.core;

import app.core.lr;
import app.core.xd1;
import app.core.zy;

/**
 * Zero-argument action that does nothing; the shared INSTANCE can be reused.
 */
public final class NoOpAction extends zy implements lr {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return xd1.a;
    }
}
