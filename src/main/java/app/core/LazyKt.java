/*
 * Creates kotlin Lazy values from a NoArgAction initializer and picks the implementation by
 * thread-safety mode.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public class LazyKt {
    public static Lazy lazy(NoArgAction noArgAction) {
        Intrinsics.checkNotNullParameter(noArgAction, "initializer");
        return kotlin.LazyKt.lazy(noArgAction);
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, NoArgAction noArgAction) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(noArgAction, "initializer");
        // SYNCHRONIZED gives the same result as the one-argument overload; PUBLICATION uses
        // PublicationLazy and NONE uses LazyValueHolder.
        switch (mode) {
            case SYNCHRONIZED:
                return kotlin.LazyKt.lazy(noArgAction);
            case PUBLICATION:
                return new PublicationLazy(noArgAction);
            case NONE:
                return new LazyValueHolder(noArgAction);
            default:
                // Reached only by a mode outside the three listed.
                throw new AppException2();
        }
    }
}
