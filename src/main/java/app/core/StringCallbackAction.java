/*
 * Zero-argument action that, each time it runs, reads the address of its stored device info and
 * passes it to the stored callback.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class StringCallbackAction extends Lambda implements NoArgAction {
    public final ValueCallback callback;
    public final BlePTTMonitor.DeviceInfo2 item;

    public StringCallbackAction(ValueCallback callback, BlePTTMonitor.DeviceInfo2 deviceInfo) {
        super(0);
        this.callback = callback;
        this.item = deviceInfo;
    }

    @Override
    public final Object invoke() {
        // The address is fetched at call time, not when the action is built.
        String id = this.item.getAddress();
        this.callback.invoke(id);
        return UnitObject.INSTANCE;
    }
}
