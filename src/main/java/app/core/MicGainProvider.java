/*
 * One-argument function that maps an AudioRoute to the matching cached microphone gain on the
 * RadioViewModel. It reads the field at each call, so later updates to the cache are seen.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MicGainProvider extends Lambda implements ValueCallback {
    public final RadioViewModel model;

    public MicGainProvider(RadioViewModel vm) {
        super(1);
        this.model = vm;
    }

    @Override
    public final Object invoke(Object obj) {
        AudioRoute inputType = (AudioRoute) obj;
        Intrinsics.checkNotNullParameter(inputType, "inputType");
        // The cases follow AudioRoute declaration order, so reordering or inserting constants
        // changes which gain is returned. Any ordinal beyond 3 throws AppException2.
        int ordinal = inputType.ordinal();
        RadioViewModel viewModel = this.model;
        switch (ordinal) {
            case 0:
                return viewModel.cachedMicGainInternalMic;
            case 1:
                return viewModel.cachedMicGainWiredHeadset;
            case 2:
                return viewModel.cachedMicGainBluetooth;
            case 3:
                return viewModel.cachedMicGainAndroidAuto;
            default:
                throw new AppException2();
        }
    }
}
