/*
 * Zero-argument action bound to one MainActivity. Each call runs setHardwarePttActive(false) on
 * that activity and returns Unit.
 */
package app.core;

import com.renmedor.android.ui.MainActivity;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCloseAction extends Lambda implements NoArgAction {
    public final MainActivity this$0;

    public MainActivityCloseAction(MainActivity mainActivity) {
        super(0);
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.ZERO;
        this.this$0.setHardwarePttActive(false);
        return UnitObject.INSTANCE;
    }
}
