/*
 * Saved state for a suspended removeDevice call on a SettingsViewModel, holding the key, the view
 * model, the last result and a label.
 */
package app.core;

import com.renmedor.android.viewmodel.SettingsViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsViewModelContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final SettingsViewModel this$0;
    public SettingsViewModel viewModel;

    public SettingsViewModelContinuation(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsViewModel;
    }

    @Override // app.core.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After the top bit of label is set, removeDevice is re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        Object objRemoveDevice = ComposeJavaNames.removeDevice_gIAlu_s(this.this$0, null, this);
        // The suspension marker is passed through unchanged. Any other value is wrapped with
        // box_impl before it is returned.
        return objRemoveDevice == CoroutineSingletons.COROUTINE_SUSPENDED ? objRemoveDevice : ComposeJavaNames.box_impl(objRemoveDevice);
    }
}
