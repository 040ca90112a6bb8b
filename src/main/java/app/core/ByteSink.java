/*
 * Declares a sink that combines okio's Sink with WritableByteChannel and exposes its Buffer. Each
 * write and emit method returns a ByteSink so calls can be chained, while writeAll takes a Source
 * and returns a long.
 */
package app.core;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;

public interface ByteSink extends Sink, WritableByteChannel {
    Buffer buffer();

    ByteSink emit();

    ByteSink emitCompleteSegments();

    @Override
    void flush() throws IOException;

    ByteSink write(ByteString byteString);

    ByteSink write(byte[] data);

    ByteSink write(byte[] data, int offset, int length);

    long writeAll(Source source);

    ByteSink writeByte(int value);

    ByteSink writeDecimalLong(long value);

    ByteSink writeHexadecimalLong(long value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);

    ByteSink writeUtf8(String text);
}
