/*
 * Continuation frame that resumes RadioConnectionCollector.updateConnection. invokeSuspend stores
 * the result, sets the top bit of label and calls updateConnection(false, this) again, so it can
 * tell a resumption from a first call.
 */
package app.core;

public final class SuspendContinuation2 extends ContinuationFrame {
    public RadioConnectionCollector collector;
    public Object result;
    public int label;
    public final RadioConnectionCollector this$0;

    public SuspendContinuation2(RadioConnectionCollector radioConnectionCollector, ContinuationRef continuation) {
        super(continuation);
        this.this$0 = radioConnectionCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConnection(false, this);
    }
}
