/*
 * No-argument callback that calls stopBLELearning on the captured RadioViewModel each time it
 * runs, then returns Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

public final class StopBleLearningAction extends Lambda implements NoArgAction {
    public final RadioViewModel viewModel;

    public StopBleLearningAction(RadioViewModel radioViewModel) {
        super(0);
        this.viewModel = radioViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.stopBLELearning();
        return UnitObject.INSTANCE;
    }
}
