/*
 * Uses kind to pick the behaviour of each of its two entry points: dispatch acts on a car host
 * binder and invoke maps a double through one of three colour-space functions. In dispatch, kind 0
 * invalidates an app host and returns null, and any other kind fetches the "hardware" host and
 * wraps it as an ICarHardwareHost.
 */
package app.core;

import android.os.IInterface;

import androidx.car.app.IAppHost;
import androidx.car.app.ICarHost;
import androidx.car.app.hardware.ICarHardwareHost;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class HostAdapter implements HostProvider, DoubleFunction, ColorTransform {
    /**
     * 0 and every other value split dispatch; 2 and 3 pick ColorSpaces.a and b in invoke, and any
     * other value picks Rgb.h.
     */
    public final int kind;

    public HostAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object dispatch(IInterface binder) {
        try {
            switch (this.kind) {
                case 0:
                    ((IAppHost) binder).invalidate();
                    return null;
                default:
                    return ICarHardwareHost.Stub.asInterface(((ICarHost) binder).getHost("hardware"));
            }
        } catch (Throwable th) {
            // rethrow throws th itself, so checked exceptions from the binder calls leave
            // unchanged; the outer throw only satisfies the compiler's flow check.
            throw rethrow(th);
        }
    }

    @Override
    public double invoke(double v) {
        switch (this.kind) {
            case 2:
                return ColorSpaces.a(v);
            case 3:
                return ColorSpaces.b(v);
            default:
                return Rgb.h(v);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so no check happens and a checked throwable escapes
        // without a throws clause.
        throw (T) th;
    }
}
