/*
 * Serializes Double values for kotlinx.serialization. It exposes a primitive descriptor named
 * kotlin.Double, decodes with readDouble and encodes with encodeDouble. The single INSTANCE is
 * shared because the class keeps no state.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DoubleSerializer implements MessageSink {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);

    private DoubleSerializer() {
    }

    @Override
    public SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public Object createComponent(PrimitiveDecoder reader) {
        return Double.valueOf(reader.readDouble());
    }

    @Override
    public void deliver(Encoder saver, Object value) {
        // Any Number is accepted and converted to double, so an Integer passed here is widened
        // rather than rejected.
        saver.encodeDouble(((Number) value).doubleValue());
    }
}
