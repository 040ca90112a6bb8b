/*
 * Serializes int arrays element by element for kotlinx.serialization through the
 * PrimitiveArraySerializer template, with IntSerializer for each element. Decoding goes through an
 * IntArrayBuilder: toBuilder seeds it from an existing array, readElement appends one decoded int
 * per call, and empty supplies a zero-length array. Encoding writes the first given count of
 * elements, each at its own index.
 */
package app.core;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntArrayBuilder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class IntArraySerializer extends PrimitiveArraySerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    private IntArraySerializer() {
        super(IntSerializer.INSTANCE);
        Intrinsics.checkNotNullParameter(EmptyHolder.INSTANCE, "<this>");
    }

    @Override
    public final int collectionSize(Object obj) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        return iArr.length;
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final void readElement(CompositeDecoder fieldReader, int i, PrimitiveArrayBuilder obj, boolean checkIndex) {
        IntArrayBuilder intArrayBuilder = (IntArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(intArrayBuilder, "builder");
        // Decodes the int at index i and appends it, so the builder holds elements in the order
        // readElement is called.
        int value = fieldReader.decodeIntElement(getDescriptor(), i);
        intArrayBuilder.append$kotlinx_serialization_core(value);
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        return new IntArrayBuilder(iArr);
    }

    @Override
    public final void writeContent(CompositeEncoder elementEncoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(elementEncoder, "encoder");
        Intrinsics.checkNotNullParameter(iArr, "content");
        // Only indices 0 through i-1 are written. For example, with i = 3 and the array {7, 8, 9,
        // 10}, the values 7, 8 and 9 go out at indices 0, 1 and 2.
        for (int i2 = 0; i2 < i; i2++) {
            int i3 = iArr[i2];
            elementEncoder.encodeIntElement(getDescriptor(), i2, i3);
        }
    }
}
