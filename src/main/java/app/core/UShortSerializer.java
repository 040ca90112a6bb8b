package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UShortSerializer implements MessageSink {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineSerialDescriptor descriptor;

    static {
        Intrinsics.checkNotNullParameter(ShortCompanion.INSTANCE, "<this>");
        // Inline descriptor named "kotlin.UShort" over the short serializer.
        descriptor = AudioOptions.createInlineDescriptor("kotlin.UShort", ShortSerializer.instance);
    }

    private UShortSerializer() {
    }

    @Override
    public final UShort deserialize(Decoder decoder) {
        // The 16-bit pattern travels as a signed short, so 65535 arrives as -1 and is boxed back
        // as 65535.
        return UShort.box(decoder.decodeInlineElement(descriptor).readShort());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(PrimitiveEncoder encoder, Object obj) {
        short s = ((UShort) obj).data;
        // The raw bits are written without conversion.
        encoder.beginStructure(descriptor).writeShort(s);
    }
}
