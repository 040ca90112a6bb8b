/*
 * Holds suspended state for LicenseTierCollector.emit. On resumption it stores the incoming
 * result, marks label, and calls emit again with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public final LicenseTierCollector owner;

    public int label;
    public Object result;

    public EmitContinuation2(LicenseTierCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as a resumption, so emit can recognise and reuse this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null; the resumed call works from the state stored in this object.
        return owner.emit(null, this);
    }
}
