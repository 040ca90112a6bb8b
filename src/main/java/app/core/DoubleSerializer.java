package app.core;

/**
 * Writes and reads a Double as a primitive named kotlin.Double.
 */
public final class DoubleSerializer implements MessageSink {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor2 descriptor = new PrimitiveDescriptor2("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);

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
        // Any Number is accepted and widened to double.
        saver.encodeDouble(((Number) value).doubleValue());
    }
}
