/*
 * A no-argument callback bound to one RadioViewModel. It tells the view model to hide the audio
 * routing dialog and returns Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

public final class HideAudioRoutingAction extends Lambda implements NoArgAction {
    public final RadioViewModel viewModel;

    public HideAudioRoutingAction(RadioViewModel radioViewModel) {
        super(0);
        this.viewModel = radioViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.hideAudioRoutingDialog();
        return UnitObject.INSTANCE;
    }
}
