/*
 * Suspension state for ProfileRepository.addProfile: it keeps the repository and profile across
 * suspension points, and on resumption stores the result and calls addProfile again with itself.
 */
package app.core;

import com.renmedor.android.data.model.ConnectionProfile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public ProfileRepository L$0;
    public ConnectionProfile L$1;
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public ProfileContinuation(ProfileRepository profileRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so addProfile can tell a resumption from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        // The profile argument is null because the saved state lives in this continuation.
        return this.this$0.addProfile(null, this);
    }
}
