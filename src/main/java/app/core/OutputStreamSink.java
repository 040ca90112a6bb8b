/*
 * Adapts an OutputStream to an okio Sink. write moves bytes segment by segment from the head of a
 * Buffer into the stream, checking the Timeout before each chunk and recycling the segments it
 * empties. close and write rethrow any failure unchanged through sneakyThrow, so checked
 * IOExceptions escape undeclared.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import okio.Buffer;
import okio.Segment;
import okio.Sink;
import okio.Timeout;

public final class OutputStreamSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout;

    public OutputStreamSink(OutputStream outputStream, Timeout timeout) {
        Intrinsics.checkNotNullParameter(outputStream, "out");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        this.out = outputStream;
        this.timeout = timeout;
    }

    @Override
    public void close() {
        try {
            this.out.close();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    public String toString() {
        OutputStream outputStream = this.out;
        return "sink(" + outputStream + ")";
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(source, "source");
            // Rejects a negative byteCount, or one larger than the buffer holds, before anything
            // is written.
            Objects.checkFromIndexSize(0L, byteCount, source.size());
            while (byteCount > 0L) {
                this.timeout.throwIfReached();
                Segment head = source.head;
                Intrinsics.checkNotNull(head);
                // Each pass writes at most one segment's readable bytes: asking for 10000 with
                // 8192 readable in the head writes 8192, then 1808 from the next segment.
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                this.out.write(head.data, head.pos, toCopy);
                int newPos = head.pos += toCopy;
                long copied = toCopy;
                byteCount -= copied;
                // The buffer's size drops by exactly the bytes written, keeping it in step with
                // its segments.
                source.setSize$okio(source.size() - copied);
                // Only a fully drained head segment is unlinked and returned to the pool; a partly
                // read one stays at the head with pos advanced.
                if (newPos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
