/*
 * Connects float[] to kotlinx.serialization's PrimitiveArraySerializer, which handles each element
 * with FloatSerializer. For decoding, an existing array is wrapped in a FloatArrayBuilder and each
 * decoded float is appended to it in turn. For encoding, the elements are written one by one up to
 * the size the caller passes in.
 */
package app.core;

import kotlinx.serialization.internal.FloatArrayBuilder;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/**
 * Float array serializer; decoding appends into a FloatArrayBuilder, encoding writes elements one by
 * one.
 */
public final class FloatArrayListSerializer extends PrimitiveArraySerializer {
    /**
     * The single shared instance. The constructor is private, so every use goes through this
     * field.
     */
    public static final FloatArrayListSerializer INSTANCE = new FloatArrayListSerializer();

    private FloatArrayListSerializer() {
        super(FloatSerializer.INSTANCE);
        Intrinsics.checkNotNullParameter(FloatCompanionObject.INSTANCE, "<this>");
    }

    @Override
    public final int collectionSize(Object value) {
        float[] array = (float[]) value;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder value, boolean checkIndex) {
        FloatArrayBuilder builder = (FloatArrayBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Each value is read with this serializer's descriptor at the index the decoder reports,
        // and is then appended at the builder's current position.
        float element = decoder.decodeFloatElement(getDescriptor(), index);
        // append grows the buffer if needed, stores at the old position and advances it, e.g.
        // position 3 stores at index 3 and leaves position 4.
        builder.append$kotlinx_serialization_core(element);
    }

    @Override
    public final Object toBuilder(Object value) {
        float[] array = (float[]) value;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new FloatArrayBuilder(array);
    }

    @Override
    public final Object empty() {
        // A new zero-length array is returned on each call, so callers never share it.
        return new float[0];
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object value, int size) {
        float[] array = (float[]) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        // The loop uses the size argument rather than array.length. A larger size throws
        // ArrayIndexOutOfBoundsException, and a smaller one writes only the first elements; for
        // example, size 2 over 1f, 2f, 3f encodes only indices 0 and 1.
        for (int i = 0; i < size; i++) {
            encoder.encodeFloatElement(getDescriptor(), i, array[i]);
        }
    }
}
