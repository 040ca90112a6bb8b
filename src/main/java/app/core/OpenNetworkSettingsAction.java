package app.core;

import android.content.Context;
import android.content.Intent;

import com.renmedor.android.viewmodel.RadioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback behind the battery prompt's enable button: opens the system request to
 * exempt the app from battery optimisation, when the view model has one for this device.
 */
public final class OpenNetworkSettingsAction extends Lambda implements Function0 {
    public final RadioViewModel $viewModel;
    public final Context $context;

    public OpenNetworkSettingsAction(RadioViewModel radioViewModel, Context context) {
        super(0);
        this.$viewModel = radioViewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        Intent intent = this.$viewModel.requestBatteryOptimizationExemption();
        if (intent != null) {
            this.$context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
