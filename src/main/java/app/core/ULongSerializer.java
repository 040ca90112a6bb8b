package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class ULongSerializer implements MessageSink {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final InlineSerialDescriptor descriptor;

    static {
        Intrinsics.checkNotNullParameter(LongCompanion.INSTANCE, "<this>");
        // Described as an inline "kotlin.ULong" wrapping the long serializer, so the value is
        // encoded as a plain long.
        descriptor = AudioOptions.createInlineDescriptor("kotlin.ULong", LongValueSerializer.INSTANCE);
    }

    private ULongSerializer() {
    }

    @Override
    public final Object deserialize(PrimitiveDecoder primitiveDecoder) {
        // The decoded signed long is boxed bit for bit.
        return UnsignedLong.box(primitiveDecoder.decodeInlineElement(descriptor).decodeLong());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void deliver(Encoder encoder, Object value) {
        // The raw 64 bits are written as a signed long, so values above Long.MAX_VALUE are encoded
        // negative.
        long longValue = ((UnsignedLong) value).value;
        encoder.encodeInline(ULongSerializer.descriptor).encodeLong(longValue);
    }
}
