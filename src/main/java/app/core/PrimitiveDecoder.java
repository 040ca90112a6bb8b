package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads primitives in stream order. beginStructure opens a nested structure read through a
 * FieldReader.
 */
public interface PrimitiveDecoder {
    FieldReader beginStructure(SerialDescriptor descriptor);

    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    int decodeElementIndex(SerialDescriptor descriptor);

    PrimitiveDecoder decodeInlineElement(SerialDescriptor descriptor);

    int decodeInt();

    long decodeLong();

    String decodeString();

    boolean decodeNotNullMark();

    Object decodeSerializableValue(ComponentProvider deserializer);

    short readShort();

    float readFloat();

    double readDouble();
}
