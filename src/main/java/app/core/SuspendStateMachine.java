/*
 * Continuation for TcpConnectionManager.parseMessage that keeps the owner, a label and saved
 * values, and calls parseMessage again when resumed.
 */
package app.core;

public final class SuspendStateMachine extends ContinuationBase {
    public Object savedState;
    public ErrorMessagePacket savedSequence;
    public Object result;
    public int label;
    public final TcpConnectionManager owner;

    public SuspendStateMachine(TcpConnectionManager tcpConnectionManager, SuspendContinuation continuation) {
        super(continuation);
        this.owner = tcpConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters parseMessage with a null first argument, passing this object as its
        // continuation with the stored result and flagged label.
        return TcpConnectionManager.parseMessage(this.owner, null, this);
    }
}
