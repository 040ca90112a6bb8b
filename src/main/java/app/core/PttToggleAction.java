/*
 * No-argument action that calls togglePTT on the held RadioViewModel each time it runs and returns
 * Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

public final class PttToggleAction extends Lambda implements NoArgAction {
    public final RadioViewModel model;

    public PttToggleAction(RadioViewModel vm) {
        super(0);
        this.model = vm;
    }

    @Override
    public final Object invoke() {
        this.model.togglePTT();
        return UnitObject.INSTANCE;
    }
}
