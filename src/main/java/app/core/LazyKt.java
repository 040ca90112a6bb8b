package app.core;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public class LazyKt {
    /**
     * Same as lazy(SYNCHRONIZED, initializer).
     */
    public static SynchronizedLazy lazy(NoArgAction noArgAction) {
        Intrinsics.checkNotNullParameter(noArgAction, "initializer");
        return new SynchronizedLazy(noArgAction, null, 2, null);
    }

    /**
     * PUBLICATION may run the initializer more than once under contention. Any mode outside the
     * three cases throws AppException.
     */
    public static Lazy lazy(ThreadSafetyMode mode, NoArgAction noArgAction) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(noArgAction, "initializer");
        switch (mode) {
            case SYNCHRONIZED:
                return new SynchronizedLazy(noArgAction, null, 2, null);
            case PUBLICATION:
                return new PublicationLazy(noArgAction);
            case NONE:
                return new LazyValueHolder(noArgAction);
            default:
                throw new AppException();
        }
    }
}
