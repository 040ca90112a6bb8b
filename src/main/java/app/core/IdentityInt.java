/*
 * Single-argument callback that turns any Number into an Integer through intValue, so 3.9 becomes
 * 3.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class IdentityInt extends Lambda implements ValueCallback {
    public static final IdentityInt INSTANCE = new IdentityInt();

    public IdentityInt() {
        super(1);
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Number) (Number) obj).intValue());
    }
}
