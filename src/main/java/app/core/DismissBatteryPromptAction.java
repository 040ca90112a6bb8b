/*
 * A no-argument callback bound to one RadioViewModel; each time it is invoked, it calls
 * dismissBatteryOptimizationPrompt on that view model and returns Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissBatteryPromptAction extends Lambda implements Function0 {
    public final RadioViewModel $viewModel;

    public DismissBatteryPromptAction(RadioViewModel radioViewModel) {
        super(0);
        this.$viewModel = radioViewModel;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.dismissBatteryOptimizationPrompt();
        return Unit.INSTANCE;
    }
}
