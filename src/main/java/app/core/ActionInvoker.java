/*
 * Wraps another no-argument action so that invoking this lambda runs it, then returns the shared
 * unit value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ActionInvoker extends Lambda implements NoArgAction {
    public final NoArgAction colors;

    public ActionInvoker(NoArgAction onNeedHelpDeviceClick) {
        super(0);
        this.colors = onNeedHelpDeviceClick;
    }

    @Override
    public final Object invoke() {
        this.colors.invoke();
        return UnitObject.INSTANCE;
    }
}
