/*
 * Abstract unchecked exception tied to a non-null Fragment, which is kept for whoever catches it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message, int mask, DefaultConstructorMarker defaultsMarker) {
        // When bit 2 of mask is set, the message is treated as omitted: mask 2 yields a null
        // message whatever was passed.
        this(fragment, (mask & 2) != 0 ? null : message);
    }

    public FragmentException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
