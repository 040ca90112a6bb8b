/*
 * Wraps another okio Sink and passes write, flush, close and timeout straight to it, so a subclass
 * can override only the calls it needs to intercept.
 */
package app.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * A {@link Sink} which forwards calls to another. Useful for subclassing.
 */
public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    public ForwardingSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "delegate");
        this.delegate = sink;
    }

    /** {@link #delegate()} */
    public final Sink _deprecated_delegate() {
        return delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    public final Sink delegate() {
        return delegate;
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // Uses the runtime subclass name, so a subclass named CountingSink wrapping sink s prints
        // as CountingSink followed by s in parentheses.
        return getClass().getSimpleName() + "(" + delegate + ")";
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // The source must be non-null, while byteCount is passed on without any check.
        Intrinsics.checkNotNullParameter(source, "source");
        delegate.write(source, byteCount);
    }
}
