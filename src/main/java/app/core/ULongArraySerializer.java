/*
 * Serializer for arrays of unsigned longs held in a backing long array, shared through one
 * instance and using ULongSerializer for elements. Writing encodes the first given number of
 * values as inline elements. Reading appends each decoded long to a growable builder, seeded from
 * an existing array or started from an empty one.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class ULongArraySerializer extends PrimitiveArraySerializer {
    public static final ULongArraySerializer instance = new ULongArraySerializer();

    private ULongArraySerializer() {
        super(ULongSerializer.INSTANCE);
        ULongArrayBuilderHelpers.Builder builderHelpers = ULongArrayBuilderHelpers.instance;
        Intrinsics.checkNotNullParameter(builderHelpers, "<this>");
    }

    @Override
    public final int getSize(Object obj) {
        // The size is the backing array's length.
        long[] jArr = ((ULongArray) obj).storage;
        Intrinsics.checkNotNullParameter(jArr, "$this$collectionSize");
        return jArr.length;
    }

    @Override
    public final void readElement(FieldReader decoder, int checkIndex, Object builder) {
        ULongArrayBuilder builderVar = (ULongArrayBuilder) builder;
        Intrinsics.checkNotNullParameter(builderVar, "builder");
        // The value is decoded through the decoder returned for this element index and then
        // appended at the builder's current size. The index chooses only the decoder slot, so
        // values land in the order they are read.
        long decodeLong = decoder.readBytesField(getDescriptor(), checkIndex).decodeLong();
        ULongArrayBuilderHelpers.Builder builderObj = ULongArrayBuilderHelpers.instance;
        // Capacity is ensured before writing, so the slot at size exists; the size is then bumped
        // by one, so size 3 writes slot 3 and becomes 4.
        Counter.ensureCapacity(builderVar);
        long[] buffer = builderVar.storage;
        int writeIndex = builderVar.size;
        builderVar.size = writeIndex + 1;
        buffer[writeIndex] = decodeLong;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] jArr = ((ULongArray) obj).storage;
        Intrinsics.checkNotNullParameter(jArr, "$this$toBuilder");
        // The builder is seeded with the array's backing storage.
        return new ULongArrayBuilder(jArr, null);
    }

    @Override
    public final Object empty() {
        return ULongArray.of(new long[0]);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        long[] jArr = ((ULongArray) obj).storage;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(jArr, "content");
        // Only the first i values are written: with storage [5, 7, 9] and i of 2, 5 and 7 are
        // encoded and 9 is not. Each value gets its own inline encoder and is written as the raw
        // long from storage.
        for (int i2 = 0; i2 < i; i2++) {
            Encoder beginElement = encoder.encodeInlineElement(getDescriptor(), i2);
            long j = jArr[i2];
            ULongArrayBuilderHelpers.Builder builderHelpers = ULongArrayBuilderHelpers.instance;
            beginElement.encodeLong(j);
        }
    }
}
