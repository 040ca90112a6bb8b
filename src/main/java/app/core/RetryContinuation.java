/*
 * Continuation frame for TcpConnectionManager.connect. It holds the saved locals, the resume label
 * and the latest result.
 */
package app.core;

import java.util.LinkedHashSet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public TcpConnectionManager L$0;
    public ConnectionState L$1;
    public LinkedHashSet L$2;
    public int label;
    public Object result;
    public final TcpConnectionManager this$0;

    public RetryContinuation(TcpConnectionManager tcpConnectionManager, Continuation continuation) {
        super(continuation);
        this.this$0 = tcpConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After storing the resumed result, the sign bit is set on label, and connect is called
        // again with this frame so it can continue from label.
        this.label |= Integer.MIN_VALUE;
        int i = TcpConnectionManager.DEFAULT_INDEX;
        return this.this$0.connect(null, this);
    }
}
