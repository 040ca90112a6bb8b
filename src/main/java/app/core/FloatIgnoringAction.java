/*
 * Shared one-argument callback that unboxes its argument as a float, discards it and returns the
 * Unit singleton. A non-Number argument throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class FloatIgnoringAction extends Lambda implements ValueCallback {
    public static final FloatIgnoringAction INSTANCE = new FloatIgnoringAction();

    public FloatIgnoringAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).floatValue();
        return UnitObject.INSTANCE;
    }
}
