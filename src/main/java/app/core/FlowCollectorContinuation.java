/*
 * Continuation frame that resumes TotSettingsCollector.emit. invokeSuspend saves the result, sets
 * the top bit of label and re-enters emit with this frame, which emit can test to tell a
 * resumption from a first call.
 */
package app.core;

public final class FlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TotSettingsCollector this$0;

    public FlowCollectorContinuation(TotSettingsCollector totSettingsCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = totSettingsCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
