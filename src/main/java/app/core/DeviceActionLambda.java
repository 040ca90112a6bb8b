/*
 * Zero-argument function that, when invoked, passes its captured device to the captured callback
 * and returns Unit; each call repeats the same hand-off.
 */
package app.core;

import com.renmedor.android.data.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceActionLambda extends Lambda implements Function0 {
    public final Function1 onDeviceAction;
    public final DeviceInfo device;

    public DeviceActionLambda(Function1 onDeviceAction, DeviceInfo device) {
        super(0);
        this.onDeviceAction = onDeviceAction;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        this.onDeviceAction.invoke(this.device);
        return Unit.INSTANCE;
    }
}
