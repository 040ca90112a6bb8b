package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.core.tp;

public abstract class FragmentException extends RuntimeException {
    public final tp fragment;

    /**
     * Default-argument entry point: when bit 2 of mask is set, message becomes null.
     */
    public FragmentException(tp fragment, String message, int mask, DefaultConstructorMarker defaultsMarker) {
        this(fragment, (mask & 2) != 0 ? null : message);
    }

    public FragmentException(tp fragment, String message) {
        super(message);
        // The null check runs after super, so a null fragment still throws.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
