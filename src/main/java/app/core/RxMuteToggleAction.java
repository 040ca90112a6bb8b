/*
 * No-argument action bound to one RadioViewModel; each invocation calls toggleRxMute on it and
 * returns Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

public final class RxMuteToggleAction extends Lambda implements NoArgAction {
    public final RadioViewModel viewModel;

    public RxMuteToggleAction(RadioViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.toggleRxMute();
        return UnitObject.INSTANCE;
    }
}
