package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument lambda that ignores its list argument and returns the captured MessageSink.
 */
public final class ReturnSinkLambda extends Lambda implements ValueCallback {
    public final MessageSink sink;

    public ReturnSinkLambda(MessageSink messageSink) {
        super(1);
        this.sink = messageSink;
    }

    public Object invoke(Object obj) {
        List list = (List) obj;
        // The list must be non-null, although it is never read. Every call returns the same sink.
        Intrinsics.checkNotNullParameter(list, "it");
        return sink;
    }
}
