/*
 * Adapter callback that takes a DeviceInfo and fails fast on null through the parameter check. It
 * then passes only the device id to the wrapped callback and returns Unit.
 */
package app.core;

import com.renmedor.android.data.model.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceIdHandler extends Lambda implements ValueCallback {
    public final ValueCallback callback;

    public DeviceIdHandler(ValueCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        DeviceInfo device = (DeviceInfo) arg;
        Intrinsics.checkNotNullParameter(device, "device");
        this.callback.invoke(device.getDeviceId());
        return UnitObject.INSTANCE;
    }
}
