/*
 * Serializes UByteArrayList values byte by byte on top of PrimitiveArrayListSerializer, with
 * UByteSerializer for the elements. On writing, writeContent emits the first size bytes of the
 * list's storage as inline elements. On reading, toBuilder wraps existing storage in a
 * ByteArrayBuilder and readElement appends each decoded byte to it.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArraySerializer extends PrimitiveArrayListSerializer {
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    private ByteArraySerializer() {
        super(UByteSerializer.INSTANCE);
        Intrinsics.checkNotNullParameter(TalkgroupSpecs.COMPANION, "<this>");
    }

    @Override
    public int collectionSize(Object obj) {
        byte[] storage = ((UByteArrayList) obj).storage;
        Intrinsics.checkNotNullParameter(storage, "$this$collectionSize");
        return storage.length;
    }

    @Override
    public void readElement(PrimitiveDecoder decoder, int i, Object obj) {
        ByteArrayBuilder builder = (ByteArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        byte value = decoder.readBytesField(this.descriptor, i).readByte();
        TalkgroupSpecs.Companion companion = TalkgroupSpecs.COMPANION;
        Counter.increment(builder);
        // Stores the decoded byte at the builder's current size and then advances the size by one.
        int i2 = builder.size;
        builder.size = i2 + 1;
        builder.buffer[i2] = value;
    }

    @Override
    public Object toBuilder(Object obj) {
        byte[] storage = ((UByteArrayList) obj).storage;
        Intrinsics.checkNotNullParameter(storage, "$this$toBuilder");
        return new ByteArrayBuilder(storage);
    }

    @Override
    public Object empty() {
        // A new zero-length array is made on every call, so no empty instance is shared between
        // callers.
        return UByteArrayList.fromArray(new byte[0]);
    }

    @Override
    public void writeContent(ByteArraySource encoder, Object content, int size) {
        byte[] content2 = ((UByteArrayList) content).storage;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content2, "content");
        // size must not exceed storage.length or indexing throws ArrayIndexOutOfBoundsException;
        // with storage of length 3 and size 2, only indexes 0 and 1 are written.
        for (int index = 0; index < size; index++) {
            ((PrimitiveEncoder) encoder).encodeInlineElement(this.descriptor, index).writeByte(content2[index]);
        }
    }
}
