/*
 * Kotlin one-argument callback that forwards a chosen audio device to the radio view model as a
 * device request.
 */
package app.core;

import com.renmedor.android.audio.AudioDeviceType;
import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioDeviceSelector extends Lambda implements ValueCallback {
    public final RadioViewModel viewModel;

    public AudioDeviceSelector(RadioViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        AudioDeviceType audioDeviceType = (AudioDeviceType) obj;
        // The cast above lets null through, so this Kotlin parameter check is what rejects a null
        // device before the view model is called.
        Intrinsics.checkNotNullParameter(audioDeviceType, "device");
        this.viewModel.requestAudioDevice(audioDeviceType);
        return UnitObject.INSTANCE;
    }
}
