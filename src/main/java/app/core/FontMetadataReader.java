/*
 * Finds an embedded metadata block inside a memory-mapped font and returns a FontMetadata pointing
 * at its root. read walks the big-endian table directory to the meta table and scans that table's
 * data maps for the two accepted tags. It then switches to little-endian to find the root object
 * and its vtable. Failing to find any of these pieces ends in the same IOException.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public class FontMetadataReader {

    public static class BufferReader {

        /**
         * Shared with read, which also calls getShort and getInt on it directly between skips.
         */
        public final ByteBuffer buffer;

        public BufferReader(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            // Sets big-endian order, which the directory and meta table fields use.
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        /**
         * Moves the position relative to where it is; a target below zero or past the limit makes
         * Buffer.position throw IllegalArgumentException.
         */
        public final void skip(int count) {
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(byteBuffer.position() + count);
        }
    }

    public static class Span {

        /**
         * Absolute position of the chosen data block, the meta table offset plus the entry's own
         * offset.
         */
        public final long offset;

        public Span(long offset, long length) {
            this.offset = offset;
        }
    }

    private FontMetadataReader() {
    }

    public static FontMetadata read(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Works on a duplicate, so the caller's buffer keeps its own position and byte order.
        ByteBuffer byteBufferDuplicate = mappedByteBuffer.duplicate();
        BufferReader bufferReader = new BufferReader(byteBufferDuplicate);
        bufferReader.skip(4);
        ByteBuffer byteBuffer = bufferReader.buffer;
        // Masked to read the 16-bit count as unsigned, e.g. 0xFFFF gives 65535 rather than -1; any
        // count above 100 is rejected.
        int tableCount = byteBuffer.getShort() & 65535;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Position is now 12, the start of the first 16-byte table record.
        bufferReader.skip(6);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = byteBuffer.getInt();
            bufferReader.skip(4);
            // Masked so offsets of 2^31 or more stay positive as long values.
            long offset = byteBuffer.getInt() & 4294967295L;
            bufferReader.skip(4);
            // table tag "meta"
            if (1835365473 == tag) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset == -1) {
            throw new IOException("Cannot read metadata.");
        }
        // Relative skip from the current record: stopping after the third record leaves position
        // 12 + 3 * 16 = 60, so a meta offset of 400 skips 340 bytes.
        bufferReader.skip((int) (metaOffset - byteBuffer.position()));
        // Skips the 12 bytes that come before the 32-bit data map count in the meta table.
        bufferReader.skip(12);
        long dataMapCount = byteBuffer.getInt() & 4294967295L;
        // Each data map record is 12 bytes: tag, offset from the meta table start, and length.
        for (int i = 0; i < dataMapCount; i++) {
            int tag = byteBuffer.getInt();
            long dataOffset = byteBuffer.getInt() & 4294967295L;
            long dataLength = byteBuffer.getInt() & 4294967295L;
            // data map tags "Emji" and "emji"
            if (1164798569 == tag || 1701669481 == tag) {
                ((Buffer) byteBufferDuplicate).position((int) new Span(dataOffset + metaOffset, dataLength).offset);
                FontMetadata fontMetadata = new FontMetadata();
                // The embedded block is read little-endian from here on, unlike the directory.
                byteBufferDuplicate.order(ByteOrder.LITTLE_ENDIAN);
                // The absolute getInt leaves the position at the block start; the root lies that
                // many bytes further on.
                int rootOffset = byteBufferDuplicate.getInt(byteBufferDuplicate.position());
                int rootPosition = byteBufferDuplicate.position() + rootOffset;
                fontMetadata.buffer = byteBufferDuplicate;
                fontMetadata.position = rootPosition;
                // Subtracting the int stored at the root gives its vtable, e.g. a root at 120
                // holding 8 puts vtableStart at 112.
                int vtableStart = rootPosition - byteBufferDuplicate.getInt(rootPosition);
                fontMetadata.vtableStart = vtableStart;
                // The first short of the vtable is kept as its size.
                fontMetadata.vtableSize = fontMetadata.buffer.getShort(vtableStart);
                return fontMetadata;
            }
        }
        // Reached when no data map entry has either accepted tag, including when the count is 0.
        throw new IOException("Cannot read metadata.");
    }
}
