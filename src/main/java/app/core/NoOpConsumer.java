/*
 * Singleton callback that accepts a TxQuality and does nothing with it, returning the unit value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpConsumer extends Lambda implements ValueCallback {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        // The cast and null check still run, so a null or non-TxQuality argument throws instead of
        // being ignored.
        Intrinsics.checkNotNullParameter((TxQuality) obj, "it");
        return UnitObject.INSTANCE;
    }
}
