/*
 * Saved state for a suspended ProfileRepository.importProfiles call. On resume, invokeSuspend
 * stores the result, sets the sign bit of label and calls importProfiles again with null arguments
 * and this continuation.
 */
package app.core;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportProfilesContinuation extends ContinuationImpl {
    public Serializable stream;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public int label;
    public final ProfileRepository owner;

    public ImportProfilesContinuation(ProfileRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.importProfiles(null, null, this);
    }
}
