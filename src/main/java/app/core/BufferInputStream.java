/*
 * Exposes an okio Buffer as a java.io.InputStream, consuming bytes from the front of the shared
 * buffer as they are read.
 */
package app.core;

import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import java.io.IOException;

public final class BufferInputStream extends InputStream {
    public final Buffer source;

    public BufferInputStream(Buffer buffer2) {
        this.source = buffer2;
    }

    @Override // java.io.InputStream
    public final int available() {
        // Buffer size is a long, so it is capped here: a buffer over 2^31-1 bytes reports
        // Integer.MAX_VALUE rather than a wrapped negative count.
        return (int) Math.min(this.source.size(), Integer.MAX_VALUE);
    }

    /**
     * Closing does nothing, so the buffer and any unread bytes stay usable by whoever holds it.
     */
    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        Buffer source = this.source;
        if (source.size() > 0) {
            // Masking with 255 turns a signed byte such as -1 into 255, keeping results in 0..255
            // and apart from the -1 end marker.
            return source.readByte() & 255;
        }
        return -1;
    }

    public final String toString() {
        return this.source + ".inputStream()";
    }

    @Override // java.io.InputStream
    public final int read(byte[] sink, int i, int i2) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        return this.source.read(sink, i, i2);
    }
}
