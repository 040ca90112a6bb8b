/*
 * Flow collector that forwards each emitted value, cast to NetworkEvent, to the view model's
 * handleNetworkEvent and returns Unit without suspending; a value of any other type fails the cast
 * with ClassCastException.
 */
package app.core;

import com.renmedor.android.network.model.NetworkEvent;
import com.renmedor.android.viewmodel.RadioViewModel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class NetworkEventCollector implements FlowCollector {
    public final RadioViewModel $viewModel;

    public NetworkEventCollector(RadioViewModel radioViewModel) {
        this.$viewModel = radioViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.$viewModel.handleNetworkEvent((NetworkEvent) obj);
        return UnitObject.INSTANCE;
    }
}
