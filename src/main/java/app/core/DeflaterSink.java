/*
 * Compresses bytes with a Deflater and writes the compressed output into a buffered Okio sink.
 * write feeds each source segment to the deflater as input, then calls deflate to drain the output
 * into the sink's buffer, consuming the source as it goes. flush drains with a sync flush so
 * everything written so far is emitted. close finishes the stream, drains the remainder, ends the
 * deflater and closes the downstream sink. Once passed in, the deflater and the sink are released
 * by close, so callers should not end or close them separately.
 */
package app.core;

import java.io.IOException;
import java.util.zip.Deflater;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Segment;
import okio.Sink;
import okio.Timeout;

public final class DeflaterSink implements Sink {
    public final Deflater deflater;
    /**
     * Makes close idempotent: a second call returns at once without touching the ended deflater.
     */
    public boolean closed;
    public final BufferedSink sink;

    public DeflaterSink(BufferedSink sink, Deflater deflater) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Intrinsics.checkNotNullParameter(deflater, "deflater");
        this.sink = sink;
        this.deflater = deflater;
    }

    @Override
    public final void close() {
        Deflater deflater = this.deflater;
        if (this.closed) {
            return;
        }
        // All three cleanup steps run even if an earlier one fails. Only the first failure is
        // kept, and it is rethrown after closed is set.
        Throwable thrown = (Throwable) null;
        try {
            // finish marks the end of input; deflate(false) then drains the remaining compressed
            // output before end releases the deflater.
            deflater.finish();
            deflate(false);
            thrown = (Throwable) null;
        } catch (Throwable t) {
            thrown = t;
        }
        try {
            deflater.end();
        } catch (Throwable t2) {
            thrown = thrown == null ? t2 : thrown;
        }
        try {
            this.sink.close();
        } catch (Throwable t3) {
            thrown = thrown == null ? t3 : thrown;
        }
        this.closed = true;
        if (thrown != null) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() throws IOException {
        // A sync flush makes the deflater emit output for all input given so far, so the
        // downstream flush sends data a reader can decode up to this point.
        deflate(true);
        this.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "DeflaterSink(" + this.sink + ')';
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Rejects a negative byteCount or one larger than the source holds.
        Objects.checkFromIndexSize(0L, byteCount, source.size());
        long remaining = byteCount;
        while (remaining > 0) {
            Segment head = source.head;
            Intrinsics.checkNotNull(head);
            // Feeds at most what the head segment holds. Example: with 10000 bytes remaining and
            // 8192 readable in the head, this pass takes 8192 and the next pass takes 1808.
            int toCopy = (int) Math.min(remaining, head.limit - head.pos);
            this.deflater.setInput(head.data, head.pos, toCopy);
            // The drain runs while head.data still holds this input, before the segment is
            // advanced and possibly recycled.
            deflate(false);
            source.setSize$okio(source.size() - (long) toCopy);
            // A fully consumed segment is unlinked from the source and returned to the pool.
            if ((head.pos += toCopy) == head.limit) {
                source.head = head.pop();
                SegmentPool.recycle(head);
            }
            remaining -= (long) toCopy;
        }
    }

    public final void deflate(boolean syncFlush) throws IOException {
        int deflated;
        // Compressed bytes go straight into the tail segment of the sink's own buffer, with no
        // intermediate array.
        Buffer buffer = ((BufferedSink) this.sink).buffer();
        while (true) {
            // The tail has at least one free byte, so each deflate call has room; 8192 minus limit
            // is that free space.
            Segment tail = buffer.writableSegment$okio(1);
            byte[] data = tail.data;
            try {
                if (syncFlush) {
                    // 2 is Deflater.SYNC_FLUSH
                    deflated = this.deflater.deflate(data, tail.limit, 8192 - tail.limit, 2);
                } else {
                    deflated = this.deflater.deflate(data, tail.limit, 8192 - tail.limit);
                }
            } catch (NullPointerException e) {
                // After end the deflater throws NullPointerException; it is surfaced as an
                // IOException instead.
                throw sneakyThrow(new IOException("Deflater already closed", e));
            }
            // New output extends the tail and the buffer size, and full segments are pushed
            // downstream.
            if (deflated > 0) {
                tail.limit += deflated;
                buffer.setSize$okio(buffer.size() + (long) deflated);
                ((BufferedSink) this.sink).emitCompleteSegments();
            } else if (this.deflater.needsInput()) {
                // A tail segment that received no bytes is unlinked and recycled so the buffer
                // keeps no empty segment.
                if (tail.pos == tail.limit) {
                    buffer.head = tail.pop();
                    SegmentPool.recycle(tail);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Wraps a plain Sink in a buffer first.
     */
    public DeflaterSink(Sink sink, Deflater deflater) {
        this(Okio.buffer(sink), deflater);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
