/*
 * Declares a field-by-field reader for kotlinx.serialization data. Each read method takes a
 * descriptor plus a field index and returns that field as a primitive, a string, a
 * PrimitiveDecoder or a nested object. It also exposes encodeMessage, a serialized-size query and
 * the serializers module.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveArrayDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface FieldReader {

    /**
     * Nested group and message reads also take a deserializer and the field's previous value,
     * which the primitive reads do not.
     */
    public Object readGroupField(SerialDescriptor descriptor, int index, ComponentProvider deserializer, Object previousValue);

    public Object readMessageField(PluginGeneratedSerialDescriptor descriptor, int index, ComponentProvider deserializer, Object previousValue);

    public PrimitiveDecoder readBytesField(PrimitiveArrayDescriptor descriptor, int index);

    public String readStringField(SerialDescriptor descriptor, int index);

    public byte readByteField(PrimitiveArrayDescriptor descriptor, int index);

    public short readShortField(PrimitiveArrayDescriptor descriptor, int index);

    public char readCharField(PrimitiveArrayDescriptor descriptor, int index);

    public int readIntField(SerialDescriptor descriptor, int index);

    public long readLongField(SerialDescriptor descriptor, int index);

    public float readFloatField(SerialDescriptor descriptor, int index);

    public double readDoubleField(PrimitiveArrayDescriptor descriptor, int index);

    public boolean readBooleanField(SerialDescriptor descriptor, int index);

    public void encodeMessage(SerialDescriptor descriptor);

    public int getSerializedSize(SerialDescriptor descriptor);

    /**
     * Returns the SerializersModule, not a SerialDescriptor.
     */
    public SerializersModule getDescriptor();
}
