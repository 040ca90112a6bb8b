package app.core;

import java.io.Closeable;

/**
 * Closeable, so whoever opens a source must close it.
 */
public interface Source extends Closeable {
    long read(Buffer2 buffer2, long j);

    Timeout timeout();
}
