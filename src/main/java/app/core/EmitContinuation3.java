/*
 * Holds the suspended state of TxQualityCollector.emit. label records where emit should resume,
 * and result carries the value handed back when the coroutine resumes.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final TxQualityCollector owner;

    public EmitContinuation3(TxQualityCollector collector, Continuation continuation ) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend( Object obj ) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this continuation, so emit can restore its saved
        // label and result.
        return this.owner.emit(null, this);
    }
}
