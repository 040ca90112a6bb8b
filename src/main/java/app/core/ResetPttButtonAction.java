/*
 * Zero-argument callback bound to one RadioViewModel; each invoke asks it to reset its learned PTT
 * button and returns UnitObject.INSTANCE.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;

public final class ResetPttButtonAction extends kotlin.jvm.internal.Lambda implements NoArgAction {
    public final RadioViewModel viewModel;

    public ResetPttButtonAction(RadioViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.resetLearnedPTTButton();
        return UnitObject.INSTANCE;
    }
}
