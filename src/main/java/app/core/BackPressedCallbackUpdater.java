/*
 * Wraps a dispatcher as a no-argument action that calls its updateEnabledCallbacks and returns the
 * Unit singleton.
 */
package app.core;

import androidx.activity.OnBackPressedDispatcher;

public final class BackPressedCallbackUpdater extends FunctionReferenceBase
implements NoArgAction {
    public BackPressedCallbackUpdater(Object dispatcher) {
        // Passes the receiver, owner class, method name and JVM signature of the bound
        // updateEnabledCallbacks reference.
        super(0, dispatcher, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
    }

    @Override
    public final Object invoke() {
        ((OnBackPressedDispatcher)this.receiver).updateEnabledCallbacks();
        return UnitObject.INSTANCE;
    }
}
