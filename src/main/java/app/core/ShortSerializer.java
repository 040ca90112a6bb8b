/*
 * Serializer for a single short, kept as a shared instance with a primitive descriptor named
 * kotlin.Short. createComponent reads a short from a PrimitiveDecoder and boxes it, and deliver
 * writes one to an Encoder.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements MessageSink {
    public static final ShortSerializer instance = new ShortSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);

    private ShortSerializer() {
    }

    @Override
    public final Object createComponent(PrimitiveDecoder decoder) {
        return Short.valueOf(decoder.readShort());
    }

    @Override
    public final SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public final void deliver(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed to 16 bits; for example, an Integer 70000 is written
        // as 4464.
        encoder.encodeShort(((Number) obj).shortValue());
    }
}
