/*
 * Byte source that reads into an okio Buffer and exposes its Timeout.
 */
package app.core;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    long read(Buffer buffer2, long j);

    Timeout timeout();
}
