package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;

import kotlinx.coroutines.CoroutineScope;

import app.core.fi;
import app.core.i71;
import app.core.pi;
import app.core.pr;
import app.core.rv0;
import app.core.xd1;

/**
 * Coroutine body that clears the view model's BLE learning flag and has no suspension point.
 */
public final class BleLearningResetAction extends i71 implements pr {
    public final RadioViewModel viewModel;

    public BleLearningResetAction(RadioViewModel viewModel, fi continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final fi create(Object value, fi continuation) {
        return new BleLearningResetAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through create, so no run state is shared
        // between calls.
        return ((BleLearningResetAction) create((CoroutineScope) scope, (fi) continuation)).invokeSuspend(xd1.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pi suspended = pi.COROUTINE_SUSPENDED;
        rv0.b(result);
        // The flag is set to false whatever its current value.
        this.viewModel._isBLELearning.setValue(Boolean.FALSE);
        return xd1.a;
    }
}
