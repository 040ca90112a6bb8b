/*
 * Singleton callback that accepts a String and discards it, returning the unit value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringHandler extends Lambda implements ValueCallback {
    public static final NoOpStringHandler INSTANCE = new NoOpStringHandler();

    public NoOpStringHandler() {
        super(1);
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        // The cast and null check still run, so passing null or a non-String throws rather than
        // being silently ignored.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return UnitObject.INSTANCE;
    }
}
