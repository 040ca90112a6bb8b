/*
 * Zero-argument action that passes TxQuality.STANDARD to a wrapped value callback. Whatever that
 * callback returns is discarded.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class StandardModeCallback extends Lambda implements NoArgAction {
    public final ValueCallback $callback;

    public StandardModeCallback(ValueCallback callback) {
        super(0);
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        this.$callback.invoke(TxQuality.STANDARD);
        return UnitObject.INSTANCE;
    }
}
