/*
 * Continuation frame for ProfileRepository.seedDefaultProfile. It keeps the resume result and a
 * label. Resuming re-enters that method with this frame, so the method continues where it
 * suspended.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public ProfileRepository callerState;
    public Object result;
    public int resumeLabel;
    public final ProfileRepository owner;

    public ResumeState(ProfileRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.seedDefaultProfile(this);
    }
}
