/*
 * Continuation for TcpConnectionManager.sendPing. On resume it stores the result, sets the sign
 * bit of label, and calls sendPing again with itself, so sendPing gets back this object with its
 * result and label.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TcpConnectionManager owner;

    public SuspendResultContinuation(TcpConnectionManager tcpConnectionManager, Continuation continuation) {
        super(continuation);
        this.owner = tcpConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendPing(this);
    }
}
