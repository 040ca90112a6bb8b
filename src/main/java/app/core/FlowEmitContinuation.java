/*
 * Continuation for a suspending emit on the wrapped flow. It stores the resume result and label,
 * and on resumption calls emit again with a null value and itself, so emit can pick up from its
 * saved state.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final SteeringWheelMapper flow;
    public int label;
    public Object result;

    public FlowEmitContinuation(SteeringWheelMapper steeringWheelMapper, Continuation continuation) {
        super(continuation);
        this.flow = steeringWheelMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so emit knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
