/*
 * Continuation frame that resumes SettingsRepository.refresh, passing false and itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final SettingsRepository this$0;
    public Object result;

    public SuspendContinuation(SettingsRepository settingsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label after storing the result, so refresh can continue from this
        // frame's label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(false, this);
    }
}
