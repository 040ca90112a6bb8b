/*
 * Continuation through which exportSettings_gIAlu_s resumes on the held SettingsViewModel after it
 * suspends.
 */
package app.core;

import com.renmedor.android.viewmodel.SettingsViewModel;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsViewModel model;

    public SettingsSaveContinuation(SettingsViewModel model, Continuation completion) {
        super(completion);
        this.model = model;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry and leaves the state number in the lower bits
        // intact.
        this.label |= Integer.MIN_VALUE;
        Object obj2 = ComposeJavaNames.exportSettings_gIAlu_s(this.model,
                null, this);

        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; any other
        // outcome is boxed with box_impl.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : ComposeJavaNames.box_impl(obj2);
    }
}
