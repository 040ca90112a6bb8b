/*
 * Flow collector that pushes each (enabled, learned action) pair into the radio view model's media
 * session manager. It stops learning mode when the feature turns off while learning is in
 * progress.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SteeringWheelStateCollector implements FlowCollector {
    public final RadioViewModel viewModel;

    public SteeringWheelStateCollector(RadioViewModel radioViewModel) {
        this.viewModel = radioViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
        String str = (String) pair.getSecond();
        RadioViewModel radioViewModel = this.viewModel;
        radioViewModel.mediaSessionManager.setSteeringWheelPTTEnabled(booleanValue);
        radioViewModel.mediaSessionManager.setLearnedSteeringWheelAction(str);
        // Learning is stopped only when it is active, so a disable with no learning running never
        // calls stopSteeringWheelLearning.
        if (!booleanValue && ((Boolean) radioViewModel._isSteeringWheelLearning.getValue()).booleanValue()) {
            radioViewModel.stopSteeringWheelLearning();
        }
        return UnitObject.INSTANCE;
    }
}
