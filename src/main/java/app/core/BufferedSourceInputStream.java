/*
 * Adapts an okio RealBufferedSource to the java.io InputStream API by reading directly from the
 * source's internal buffer. Each call first checks the source's closed flag and throws
 * IOException("closed") once that flag is set. When the buffer is empty, a read pulls at most 8192
 * bytes from the upstream source, and a -1 from that pull is reported as end of stream. Closing
 * this stream closes the wrapped source, so the two share one lifetime.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import okio.Buffer;
import okio.RealBufferedSource;

public final class BufferedSourceInputStream extends InputStream {
  public final RealBufferedSource source;

  public BufferedSourceInputStream(RealBufferedSource bufferedSource) {
    this.source = bufferedSource;
  }

  public int available() throws IOException {
    RealBufferedSource bufferedSource = this.source;
    if (!bufferedSource.closed) {
      // The buffered byte count is capped at 2147483647, so a buffer holding more bytes than an
      // int can represent does not overflow. No upstream read happens here.
      return (int) Math.min(bufferedSource.bufferField.size(), 2147483647L);
    }
    throw new IOException("closed");
  }

  public void close() throws IOException {
    this.source.close();
  }

  public int read() throws IOException {
    RealBufferedSource bufferedSource = this.source;
    if (!bufferedSource.closed) {
      Buffer buffer = bufferedSource.bufferField;
      // refill from upstream only when the buffer is empty
      if (buffer.size() == 0L && bufferedSource.source.read(buffer, 8192L) == -1L) {
        return -1;
      }
      // Masking with 255 maps the signed byte into 0..255. A byte of -1 is returned as 255, so it
      // cannot be mistaken for end of stream.
      return buffer.readByte() & 255;
    }
    throw new IOException("closed");
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.source);
    sb.append(".inputStream()");
    return sb.toString();
  }

  public int read(byte[] data, int offset, int byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(data, "data");
    RealBufferedSource bufferedSource = this.source;
    if (!bufferedSource.closed) {
      // A negative offset or count, or a range that runs past data.length, throws here before any
      // bytes are consumed.
      Objects.checkFromIndexSize(offset, byteCount, data.length);
      Buffer buffer = bufferedSource.bufferField;
      if (buffer.size() == 0L && bufferedSource.source.read(buffer, 8192L) == -1L) {
        return -1;
      }
      // Copies only what is already buffered, up to byteCount. After a refill this can be fewer
      // bytes than requested, so callers must use the returned count.
      return buffer.read(data, offset, byteCount);
    }
    throw new IOException("closed");
  }
}
